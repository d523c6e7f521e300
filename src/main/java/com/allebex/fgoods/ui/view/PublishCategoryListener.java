/*
 * Handles the pick from the publish bottom menu. Positions 1, 2 and 3 each open a different
 * order-entry form for a result, then report one analytics event whose single property names the
 * chosen category. Any other position, including 0, does nothing.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.ui.widget.BottomMenuPopup.MenuItemSelectListener;

import org.json.JSONException;
import org.json.JSONObject;

class PublishCategoryListener implements MenuItemSelectListener {
    final MainActivity activity;

    PublishCategoryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int position) {
        switch (position) {
            case 1:// 找板材
                // Request codes 2, 18 and 19 differ so that a result coming back can be matched to
                // the form that produced it.
                activity.navigateForResult(ActivityFillInOrderInfo.class, null, false, 2);
                JSONObject jsonObject = new JSONObject();
                // Navigation has already run, so a failure while building the analytics payload
                // only skips the event, never the form.
                try {
                    jsonObject.put("选择品种", "找板材");
                    EventReporter.reportEvent(activity, "发布找货-选品种", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                activity.navigateForResult(ActivityFillInOrderInfoGuan.class, null, false, 18);
                JSONObject jsonObject2 = new JSONObject();
                try {
                    jsonObject2.put("选择品种", "找管材");
                    EventReporter.reportEvent(activity, "发布找货-选品种", jsonObject2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                activity.navigateForResult(ActivityFillInOrderInfoBang.class, null, false, 19);
                JSONObject jsonObject3 = new JSONObject();
                try {
                    jsonObject3.put("选择品种", "找棒材");
                    EventReporter.reportEvent(activity, "发布找货-选品种", jsonObject3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
