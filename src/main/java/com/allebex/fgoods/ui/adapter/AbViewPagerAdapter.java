/*
 * Pages a fixed list of prebuilt views. instantiateItem adds the view at the requested index to
 * the pager and returns that same view as the page key. isViewFromObject matches that key by
 * identity, and destroyItem uses it to remove the view. Because getItemPosition always answers
 * POSITION_NONE, each notifyDataSetChanged makes the pager drop and rebuild every page from the
 * list.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ViewPagerAdapter
 *
 */
public class AbViewPagerAdapter extends PagerAdapter {

    private Context context = null;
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
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        // The caller's list is read directly rather than copied, so later edits to it change the
        // pages after the next notifyDataSetChanged.
        View view = views.get(arg1);
        ((ViewPager)arg0).addView(view);
        return view;
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager)arg0).removeView((View)arg2);
    }

    @Override
    public int getItemPosition(Object object)
    {
        //返回POSITION_NONE，数据变化时重新创建页面
        return POSITION_NONE;
    }
}
