/*
 * When run, scrolls the browse scroll view to the coordinates held in the fragment's savedScaleX
 * and savedScrollY fields.
 */
package com.allebex.fgoods.ui.view.fragment;

class BrowseScrollRunnable implements Runnable {
    final FragmentBrowse browse;

    BrowseScrollRunnable(FragmentBrowse fragmentbrowse) {
        browse = fragmentbrowse;
    }

    @Override
    public void run() {
        browse.scrollView.scrollTo((int) browse.savedScaleX, (int) browse.savedScrollY);
    }
}
