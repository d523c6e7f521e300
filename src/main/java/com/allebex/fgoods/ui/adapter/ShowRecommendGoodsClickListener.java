/*
 * Dismisses the adapter's dialog and opens AtyRecommendGoods for the item at the adapter's current
 * groupPosition. It then reports an analytics event with that item's fields. Before reporting, it
 * writes two static ClickSource strings, shared app-wide state that other code can read.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.ui.view.AtyRecommendGoods;

import org.json.JSONException;
import org.json.JSONObject;

class ShowRecommendGoodsClickListener implements View.OnClickListener {

    final FindingExpandableAdapter adapter;

    ShowRecommendGoodsClickListener(FindingExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        adapter.dialog.dismiss();
        Intent intent = new Intent(adapter.context, AtyRecommendGoods.class);
        Bundle bundle = new Bundle();
        // The extras use plain string keys, which AtyRecommendGoods must read with the same
        // spelling; REQUIREID carries the item's id.
        bundle.putInt("classType", 1);
        bundle.putBoolean("intent_arg_isfrom_notification", true);
        bundle.putInt("intent_arg_bottom_tab_index", 1);
        bundle.putInt("intent_arg_go_bs_aty", 1);
        bundle.putInt("intent_arg_go_bs_tab_index", 0);
        bundle.putString("REQUIREID",
                (String) adapter.items.get(adapter.groupPosition).get("REQUIREID"));
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
        JSONObject extra = new JSONObject();
        try {
            // The item fields are joined with commas; a missing field appears as "null".
            extra.put(
                    "找货单信息",
                    adapter.items.get(adapter.groupPosition).get("SERIES")
                            + ","
                            + adapter.items.get(adapter.groupPosition)
                            .get("MATERIAL")
                            + ","
                            + adapter.items.get(adapter.groupPosition).get("SURFACE")
                            + ","
                            + adapter.items.get(adapter.groupPosition).get("DETAIL")
                            + ","
                            + adapter.items.get(adapter.groupPosition)
                            .get("DELIVERY"));
            // These assignments sit after put inside the try, so a JSONException skips them as
            // well as the report.
            ClickSource.spotGoodsSource = "找货中-查看现货";
            ClickSource.mallSource = "找货中-去商城看看";

            EventReporter.reportEvent(adapter.context, "找货中-现货推荐", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
