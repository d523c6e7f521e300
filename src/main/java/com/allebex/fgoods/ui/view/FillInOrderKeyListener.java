/*
 * Key listener that moves focus to the other-info field when Enter is pressed and reports that key
 * as consumed. All other keys pass through.
 */
package com.allebex.fgoods.ui.view;

import android.view.KeyEvent;
import android.view.View;

import com.allebex.fgoods.third.logging.PrettyLogger;

  class FillInOrderKeyListener implements View.OnKeyListener {

      final ActivityFillInOrderInfoGuan activity;

      FillInOrderKeyListener(ActivityFillInOrderInfoGuan act){
          activity = act;
      }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            boolean isHandled = false;
            // The event action is not checked, so both the key-down and the key-up of Enter land
            // here.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                activity.otherInfoEt.requestFocus();
                PrettyLogger.tag(activity.SEPARATOR).debug("fooo =========跳到详情栏", new Object[0]);
                isHandled = true;
            }
            // Returning false for other keys lets the view handle them normally.
            return isHandled;
        }
    }
