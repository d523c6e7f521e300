/*
 * Handles the first option of the finding tab's popup. It closes the popup, opens
 * AtyRecommendGoods for the selected requirement and reports a spot-goods recommendation event.
 * The extras carry classType 1, the notification flag set to true and tab indexes 1 and 0, along
 * with the requirement id.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.ui.view.AtyRecommendGoods;

import org.json.JSONException;
import org.json.JSONObject;

class DialogLayout1ClickListener implements View.OnClickListener
{
    final FragmentBuyerTabFindding fragment;

    DialogLayout1ClickListener(FragmentBuyerTabFindding findding)
    {
        fragment = findding;
    }

    @Override
    public void onClick(View v)
    {
        fragment.popupDialog.dismiss();
        Intent intent = new Intent(fragment.context, AtyRecommendGoods.class);
        Bundle bundle = new Bundle();
        bundle.putInt("classType", 1);
        bundle.putBoolean("intent_arg_isfrom_notification", true);
        bundle.putInt("intent_arg_bottom_tab_index", 1);
        bundle.putInt("intent_arg_go_bs_aty", 1);
        bundle.putInt("intent_arg_go_bs_tab_index", 0);

        // The requirement is passed only by its REQUIREID string; a group without that key puts
        // null into the extras.
        bundle.putString("REQUIREID",
                (String) fragment.selectedGroup.get("REQUIREID"));
        intent.putExtras(bundle);
        fragment.context.startActivity(intent);

        JSONObject obj = new JSONObject();
        try
        {
            // The event label joins series, material, surface, detail and delivery with commas; a
            // missing value appears as the text "null".
            obj.put("找货单信息", (String) fragment.selectedGroup.get("SERIES")
                    + "," + (String) fragment.selectedGroup.get("MATERIAL")
                    + "," + (String) fragment.selectedGroup.get("SURFACE")
                    + "," + (String) fragment.selectedGroup.get("DETAIL")
                    + "," + (String) fragment.selectedGroup.get("DELIVERY"));
            // These static source labels stay set after this click until other code replaces them.
            ClickSource.spotGoodsSource = "找货中-查看现货";
            ClickSource.mallSource = "找货中-去商城看看";
            EventReporter.reportEvent(fragment.context,
                    "找货中-现货推荐", obj);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
