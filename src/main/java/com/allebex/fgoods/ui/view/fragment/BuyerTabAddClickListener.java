/*
 * Handles a click for FragmentBuyerTabSuc. Unless the app's certification check fails, it reports
 * an analytics event tagged with its click source, asks the fragment for location permission, then
 * posts a ClosedState event.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.view.View;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.state.ClosedState;
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.common.utils.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

class BuyerTabAddClickListener implements View.OnClickListener {
    final FragmentBuyerTabSuc buyerTabSuc;

    BuyerTabAddClickListener(FragmentBuyerTabSuc buyerTabSuc) {
        this.buyerTabSuc = buyerTabSuc;
    }

    @Override public void onClick(View v) {
        // An exception from the certification check counts as a failed check, so the click is
        // dropped before any event is reported.
        try {
            if (!FGoodsApp.getInstance().checkCertification(buyerTabSuc.getActivity())) {
                return;
            }
        } catch (Exception ex) {
            return;
        }

        ClickSource.source = "右下角";
        JSONObject mJSONObj = new JSONObject();
        try {
            mJSONObj.put("点击来源", ClickSource.source);
            EventReporter.reportEvent(buyerTabSuc.context, "发布找货-添加", mJSONObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        buyerTabSuc.requestLocationPermission();

        de.greenrobot.event.EventBus.getDefault().post(new ClosedState());
    }
}
