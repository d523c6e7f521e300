/*
 * Pager adapter that keeps every page it has shown: destroyItem does nothing, so pages scrolled
 * away are never detached by FragmentPagerAdapter, and each instantiateItem call is logged before
 * the parent creates or reattaches the page.
 */
package com.allebex.fgoods.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.allebex.fgoods.common.base.log.LogUtils;

import java.util.List;

/**
 * 功能: ViewPager FragmentPager的适配器
 */
public class AdapterFragmentPagerNoRmove extends AdapterMyFragmentPager {

  public AdapterFragmentPagerNoRmove(FragmentManager fm, List<Fragment> fragments) {
    super(fm, fragments);
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    //不销毁页面
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    LogUtils.error("fooo", "fooo instantiateitem + " + position);
    return super.instantiateItem(container, position);
  }
}
