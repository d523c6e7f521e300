/*
 * Feeds a ViewPager from a caller-supplied list of fragments, with page count and page content
 * read straight from that list. Item ids come from each fragment's hashCode, and every item
 * reports POSITION_NONE. After notifyDataSetChanged the pager therefore treats each page as gone
 * and looks pages up again by id.
 */
package com.allebex.fgoods.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 功能: ViewPager FragmentPager的适配器
 */
public class AdapterMyFragmentPager extends FragmentPagerAdapter {

  /**
   * Held by reference, so later changes the caller makes to this list show up on the next count or
   * lookup.
   */
  List<Fragment> fragments;//fragment列表

  public AdapterMyFragmentPager(FragmentManager fm, List<Fragment> fragments) {
    super(fm);
    this.fragments = fragments;// 构造方法，参数是1.FragmentManager 2.Fragment列表
  }

  @Override public int getCount() {
    return fragments.size();
  }

  @Override public Fragment getItem(int position) {
    return fragments.get(position);//得到相应位置的Fragment
  }

  /**
   * Does not notify the pager; notifyDataSetChanged has to be called afterwards for the swap to
   * take effect.
   */
  public void setFragments(List<Fragment> fragments) {
    this.fragments = fragments;
  }

  /**
   * FragmentPagerAdapter tags the fragments it keeps by this id, so a different fragment at the
   * same position gets a new id and is added rather than reusing the old one.
   */
  @Override public long getItemId(int position) {
    return fragments.get(position).hashCode();
  }

  @Override public int getItemPosition(Object object) {
    return POSITION_NONE;
  }
}
