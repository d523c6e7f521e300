/*
 * Shared click handler for expired rows: it dispatches by view id to the adapter's detail or
 * resend action, then reports an analytics event that describes the row.
 */
package com.allebex.fgoods.ui.adapter;

import android.view.View;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

class ExpiredItemClickListener implements View.OnClickListener {
    final ExpiredItemAdapter adapter;

    ExpiredItemClickListener(ExpiredItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.be_item_click_lly: {
                // The row position comes from the tag set in getView; the tag is parsed again
                // below for the report.
                adapter.showExpiredDetail(Integer.valueOf(v.getTag().toString()));

                int p = Integer.valueOf(v.getTag().toString());
                JSONObject jsonObject2 = new JSONObject();
                try {
                    // Builds "SERIES/MATERIAL/SURFACE,DETAIL,DELIVERY" from the row map, with
                    // missing keys shown as "null". A JSONException only prints its stack trace,
                    // so the navigation already done is unaffected.
                    jsonObject2.put("找货单信息", adapter.items.get(p).get("SERIES") + "/" + adapter.items.get(p).get("MATERIAL") + "/" + adapter.items.get(p).get("SURFACE") + "," + adapter.items.get(p).get("DETAIL") + "," + adapter.items.get(p).get("DELIVERY"));
                    EventReporter.reportEvent(adapter.context, "已失效-查看详情", jsonObject2);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            break;
            case R.id.be_send_again: {
                // The resend button reopens the order form; a row whose series matches no form
                // still gets reported below.
                adapter.startEditOrder(Integer.valueOf(v.getTag().toString()));

                int p = Integer.valueOf(v.getTag().toString());
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("找货单信息", adapter.items.get(p).get("SERIES") + "/" + adapter.items.get(p).get("MATERIAL") + "/" + adapter.items.get(p).get("SURFACE") + "," + adapter.items.get(p).get("DETAIL") + "," + adapter.items.get(p).get("DELIVERY"));
                    EventReporter.reportEvent(adapter.context, "已失效-一键重发", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }
}
