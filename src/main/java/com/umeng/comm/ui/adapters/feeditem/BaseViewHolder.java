/*
 * Inflates a layout chosen by the subclass into an item view and attaches a view lookup to it.
 * Subclasses fetch their widgets in initViews, and the view is then decorated and returned.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.comm.ui.utils.ViewDecorator;
import com.umeng.comm.ui.utils.ViewHolder;

/**
 * 视图加载的基类
 */
public abstract class BaseViewHolder implements ViewCreator {
    protected ViewHolder finder;
    /**
     * item view
     */
    public View rootView;
    
    protected Context context;

    @Override
    public final View createView(Context context, ViewGroup parent, boolean attachToRoot) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, attachToRoot);
        // Tagging the root with this holder lets code that holds only the view get back to its
        // holder.
        rootView.setTag(this);
        finder = new ViewHolder(rootView);
        // initViews must run after finder is created, because findViewById goes through finder;
        // calling findViewById before createView would hit a null finder.
        initViews();
        ViewDecorator.decorate(rootView);
        return rootView;
    }
    
    /**
     * 初始化各个界面元素
     */
    protected  void initViews() {
    }

    public <T extends View> T findViewById(int viewId) {
        return finder.getView(viewId);
    }

    protected abstract int getLayoutId();
}
