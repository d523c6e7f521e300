/*
 * Wraps an inflated or given root view and caches child lookups by id, so list rows avoid repeated
 * findViewById calls.
 */
package com.umeng.comm.ui.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 用来避免ListView findViewById的工具类
 *
 */
public final class ViewHolder {
	
	private View rootView;
	private SparseArray<View> views = new SparseArray<View>();
	public ViewHolder(View rootView) {
		this.rootView = rootView;
	}

	public ViewHolder(Context context, int layoutRes) {
		this(context, null, layoutRes);
	}
	
	public ViewHolder(Context context, ViewGroup parent, int layoutRes) {
		// Passing false uses the parent only for layout params, without attaching the view; the
		// two-argument constructor passes a null parent.
		this(LayoutInflater.from(context).inflate(layoutRes, parent, false));
	}
	
	/**
	 * 获得xml layout的根VIew
	 */
	public View getRootView() {
		return this.rootView;
	}
	
	/**
	 * 根据id在xml layout中找到对应的view
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int id) {
		View view = views.get(id);
		if (view == null) {
			view = rootView.findViewById(id);
			// Misses are not cached, so an absent id repeats the search on every call.
			if (view != null) {
				views.put(id, view);
			}
		}
		return (view == null) ? null : (T) view;
	}
}
