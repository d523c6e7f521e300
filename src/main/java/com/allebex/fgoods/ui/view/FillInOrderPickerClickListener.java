package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.allebex.fgoods.ui.adapter.CheckableListAdapter;

  class FillInOrderPickerClickListener implements View.OnClickListener {

      final ActivityFillInOrderInfoGuan activity;

      FillInOrderPickerClickListener(ActivityFillInOrderInfoGuan act){
          activity = act;
      }

        @Override
        public void onClick(View view) {
            // Hide the soft keyboard before showing the picker drawer
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the clicked view's window token, which is valid even when no view has focus.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            activity.drawerLayout.openDrawer(Gravity.RIGHT);
            // A fresh adapter is built on every click, so it receives the current materialIndex.
            activity.rightDrawerListView.setAdapter(new CheckableListAdapter(activity.context, activity.materialNames, activity.materialIndex));
        }
    }
