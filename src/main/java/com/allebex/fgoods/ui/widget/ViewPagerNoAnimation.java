package com.allebex.fgoods.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that switches pages at once when a page is selected in code, e.g. from a tab.
 */
public class ViewPagerNoAnimation extends ViewPager {

    public ViewPagerNoAnimation(Context context) {
        super(context);
    }

    public ViewPagerNoAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
