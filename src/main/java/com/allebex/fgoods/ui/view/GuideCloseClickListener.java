/*
 * Closes the guide screen, then clears FragmentBrowse's static default-visibility flag, which
 * still runs because finish() does not end this method.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;

import com.allebex.fgoods.ui.view.fragment.FragmentBrowse;

class GuideCloseClickListener implements View.OnClickListener {

    final YinDaoAty owner;

    GuideCloseClickListener(YinDaoAty yinDaoAty) {
        owner = yinDaoAty;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
        FragmentBrowse.isDefaultVisible = false;
    }
}
