/*
 * Drawer listener for ActivityFillInOrderInfoGuan whose open and close callbacks only defer to the
 * SimpleDrawerListener base behavior and add nothing of their own.
 */
package com.allebex.fgoods.ui.view;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

  class FillInOrderDrawerListener extends DrawerLayout.SimpleDrawerListener {

      /**
       * Stored activity reference that neither callback here reads.
       */
      final ActivityFillInOrderInfoGuan activity;

      FillInOrderDrawerListener(ActivityFillInOrderInfoGuan act){
          activity = act;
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
