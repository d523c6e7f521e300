/*
 * Serves fragments from a replaceable list to a FragmentStatePagerAdapter. setFragments swaps the
 * list, and because getItemPosition always returns POSITION_NONE, the next notifyDataSetChanged
 * rebuilds every page from the new list. destroyItem swallows IllegalStateException from the base
 * class, so a failure while tearing down a page does not propagate to the pager.
 */
package com.allebex.fgoods.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * MyRefreshFragmentPagerAdapter with SwipeRefreshLayout
 *
 */
public class AdapterMyRefreshFragmentPager extends FragmentStatePagerAdapter {

	List<Fragment> fragments;
	
	public AdapterMyRefreshFragmentPager(FragmentManager fm, List<Fragment> f) {
		super(fm);
		this.fragments = f;
	}


	@Override
	public Fragment getItem(int arg0) {
		return fragments.get(arg0);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	/**
	 * Only replaces the reference; the pager sees the new list once notifyDataSetChanged is
	 * called.
	 */
	public void setFragments(List<Fragment> f){
		this.fragments = f;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		try {
			super.destroyItem(container, position, object);
		} catch (IllegalStateException e) {
			// 忽略
		}
	}

	@Override
	public int getItemPosition(Object object)
	{
	//返回POSITION_NONE，数据变化时重新创建页面
		return POSITION_NONE;
	}
}
