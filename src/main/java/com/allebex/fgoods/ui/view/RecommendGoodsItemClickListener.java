/*
 * Turns a tap on a recommended-goods row into two actions. It opens AtyBrowseWebView on the detail
 * page for that item's PROID, then reports an analytics event describing the item. Both actions
 * read the same map from the activity's goodsList.
 */
package com.allebex.fgoods.ui.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.common.utils.EventReporter;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class RecommendGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final AtyRecommendGoods activity;

    RecommendGoodsItemClickListener(AtyRecommendGoods activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list has a header row, so item positions are shifted by one.
        if (position - 1 >= 0 && position - 1 < this.activity.goodsList.size()) {
            // Example: a tap at position 3 uses goodsList entry 2, and position 0 is the header
            // and is ignored.
            Intent intent = new Intent(this.activity.context, AtyBrowseWebView.class);
            // The item's PROID is appended as the id parameter of the detail address passed under
            // url_web.
            intent.putExtra("url_web", "http://www.shop.example/mobile/index.html#/detail?id=" + (String) ((Map) this.activity.goodsList.get(position - 1)).get("PROID"));
            this.activity.startActivity(intent);
            JSONObject properties = new JSONObject();

            try {
                properties.put("品名", (String) ((Map) this.activity.goodsList.get(position - 1)).get("MATERIAL") + "/" + (String) ((Map) this.activity.goodsList.get(position - 1)).get("SURFACE"));
                // The spec text is built as THICK(REFTHICK)*WIDTH*C,WEIGHT followed by the ton
                // unit; for example 2.0, 1.8, 1250 and 25 give 2.0(1.8)*1250*C,25吨.
                properties.put("规格", (String) ((Map) this.activity.goodsList.get(position - 1)).get("THICK") + "(" + (String) ((Map) this.activity.goodsList.get(position - 1)).get("REFTHICK") + ")*" + (String) ((Map) this.activity.goodsList.get(position - 1)).get("WIDTH") + "*C," + (String) ((Map) this.activity.goodsList.get(position - 1)).get("WEIGHT") + "吨");
                properties.put("钢厂", ((Map) this.activity.goodsList.get(position - 1)).get("FACTORY"));
                properties.put("地区", ((Map) this.activity.goodsList.get(position - 1)).get("STOCK"));
                properties.put("价格", ((Map) this.activity.goodsList.get(position - 1)).get("PRICE"));
                EventReporter.reportEvent(this.activity.context, ClickSource.spotGoodsSource, properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
