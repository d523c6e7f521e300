/*
 * Pager adapter whose pages are the given views, held by reference and shown in list order. Each
 * view serves as its own page key, and isViewFromObject checks that key by identity.
 */
package com.allebex.fgoods.ui.widget.slidingplayview;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public class AbViewPagerAdapter extends PagerAdapter {

	private Context context;
	private ArrayList<View> views = null;
	private HashMap<Integer, View> viewCache = null;

	
	public AbViewPagerAdapter(Context context, ArrayList<View> views) {
		this.context = context;
		this.views = views;
		this.viewCache = new HashMap<Integer, View>();
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public void startUpdate(View container) {

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}


	@Override
	public Object instantiateItem(View container, int position) {
		// The view itself is returned as the page object, so destroyItem later receives that same
		// view to remove.
		View v =  views.get(position);
		((ViewPager) container).addView(v);
		return v;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);  
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so changes to
		// the views list show up after that call.
		return POSITION_NONE;
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, so restoreState has nothing to read.
		return null;
	}
}
