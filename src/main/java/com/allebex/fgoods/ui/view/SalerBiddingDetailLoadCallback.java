package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.b_2;
import com.allebex.fgoods.third.xutils.c.c;
import com.allebex.fgoods.third.xutils.d.f;
import com.allebex.fgoods.third.xutils.d.a.d;
import com.tencent.android.tpush.XGPushManager;

import java.util.Map;

  /**
   * Handles the detail-load response for ActivitySalerBiddingDeatil and binds the data only on
   * success.
   */
  class SalerBiddingDetailLoadCallback extends d<String> {

      final ActivitySalerBiddingDeatil activity;

      SalerBiddingDetailLoadCallback(ActivitySalerBiddingDeatil act){
          activity = act;
      }

        @Override
        public void a(f<String> responseInfo) {
            Map<String, Object> response = responseInfo.b();
            b_2.b("ActivitySalerBiddingDeatil").b("fooo 2013======" + response, new Object[0]);
            if (responseInfo != null && CommonUtils2.isStateSuccess(response)) {
                activity.bindData(response);
            } else {
                // handle() runs before the STATE check, so its output appears even when the page
                // then finishes.
                activity.responseHandler.handle(null, activity , response, true);
                b_2.b("faf aaaaaaaaaaaaaaaa", new Object[0]);
                // STATE must be numeric, because Integer.valueOf throws NumberFormatException
                // otherwise.
                int state = Integer.valueOf(response.get("STATE").toString());
                b_2.b("faf bbbbbbbbbbbbbbbb state " + state, new Object[0]);
                // State 112 closes the detail page
                if (state == 112) {
                    activity.finish();
                }
            }

            // Also runs after finish(), so the loading indicator is cleared either way.
            activity.dismissLoading();
        }

     @Override
     public void a(c error, String msg) {

        activity.showMessage(activity.getResString(R.string.net_state_net_err));
        activity.dismissLoading();
    }

      @Override
      public void a() {
          super.a();
          // Besides the superclass call, this reports the activity to XGPushManager as started.
          XGPushManager.onActivityStarted(activity);
      }

      @Override
      public void b() {
          super.b();
      }

      @Override
      public void a(long total, long current, boolean isUploading) {
          super.a(total, current, isUploading);
      }
  }
