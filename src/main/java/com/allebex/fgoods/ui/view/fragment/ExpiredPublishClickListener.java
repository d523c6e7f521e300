/*
 * Click handler for the publish button on the expired tab. When certification passes, it tags the
 * click source, reports an analytics event carrying that source, requests location permission and
 * posts a ClosedState on the default EventBus.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.view.View;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.state.ClosedState;
import com.allebex.fgoods.analytics.source.ClickSource;

import org.json.JSONException;
import org.json.JSONObject;

class ExpiredPublishClickListener implements View.OnClickListener {
    final FragmentBuyerTabExpiredandCanceled canceled;

    ExpiredPublishClickListener(FragmentBuyerTabExpiredandCanceled fragmentbuyertabexpiredandcanceled) {
        canceled = fragmentbuyertabexpiredandcanceled;
    }

    @Override
    public void onClick(View view) {
        boolean flag;
        // A failed check, or any exception the check throws, stops the click before anything is
        // reported.
        try {
            flag = FGoodsApp.getInstance().checkCertification(canceled.getActivity());
            if (!flag) {
                return;
            }
        } catch (Exception ex) {
            return;
        }
        // ClickSource.source is a static field, so the value set here stays for later readers
        // until it is set again.
        ClickSource.source = "\u53f3\u4e0b\u89d2";
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("\u70b9\u51fb\u6765\u6e90", ClickSource.source);
            EventReporter.reportEvent(canceled.context, "\u53d1\u5e03\u627e\u8d27-\u6dfb\u52a0", jsonobject);
        } catch (JSONException jsonexception) {
            // A JSON error is only logged, and the permission request and the event post still
            // run.
            jsonexception.printStackTrace();
        }
        canceled.requestLocationPermission();
        de.greenrobot.event.EventBus.getDefault().post(new ClosedState());
    }
}
