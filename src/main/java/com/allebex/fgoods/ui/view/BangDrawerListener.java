/*
 * Drawer listener for ActivityFillInOrderInfoBang whose open and close callbacks only defer to
 * SimpleDrawerListener. It holds the activity reference but never reads it, so attaching it adds
 * no behavior.
 */
package com.allebex.fgoods.ui.view;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class BangDrawerListener extends DrawerLayout.SimpleDrawerListener {
    final ActivityFillInOrderInfoBang bangActivity;

    BangDrawerListener(ActivityFillInOrderInfoBang act) {
        bangActivity = act;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
    }
}
