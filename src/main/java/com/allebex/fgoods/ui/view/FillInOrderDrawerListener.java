package com.allebex.fgoods.ui.view;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

  /**
   * Both overrides only delegate to the superclass, so drawer events get the default handling.
   */
  class FillInOrderDrawerListener extends DrawerLayout.SimpleDrawerListener {

      final ActivityFillInOrderInfoGuan activity;

      FillInOrderDrawerListener(ActivityFillInOrderInfoGuan act){
          activity = act;
      }

        @Override
        public void b(View drawerView) {
            super.b(drawerView);
        }

        @Override
        public void a(View drawerView) {
            super.a(drawerView);
        }
}
