/*
 * Page-tap listener for the banner slide view, where a tap on any page index does nothing.
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.ui.widget.slidingplayview.OnPageTapListener;

class BrowseSlideListener implements OnPageTapListener {
    final FragmentBrowse browse;

    BrowseSlideListener(FragmentBrowse fragmentbrowse) {
        browse = fragmentbrowse;
    }

    @Override
    public void onPageTap(int i) {
    }
}
