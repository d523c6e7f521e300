/*
 * Routes clicks from SalerQuotedListAdapter rows by the id of the clicked view. The row position
 * comes from the view's tag, which getView sets to the Integer position. Detail clicks open the
 * quoted detail screen and report an event with order and price fields. Change-price clicks open
 * the price editor and record where the edit started.
 */
package com.allebex.fgoods.ui.adapter;

import android.view.View;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.analytics.source.ClickSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当竞标被点击时
 */
class QuotedItemClickListener implements View.OnClickListener {
	final SalerQuotedListAdapter owner;

	QuotedItemClickListener(SalerQuotedListAdapter adapter) {
		this.owner = adapter;

	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.saler_quoted_list_item_click_ly:
			case R.id.saler_quoted_list_item_detail_tv:
				owner.openQuotedDetail(Integer.valueOf(view.getTag().toString()));
				////////////事件统计
				int i = Integer.valueOf(view.getTag().toString());
				JSONObject object = new JSONObject();
				try {
					object.put("找货单信息", owner.items.get(i).get("SERIES") + "/" + owner.items.get(i).get("MATERIAL") + "/"+owner.items.get(i).get("SURFACE")+"," + owner.items.get(i).get("DETAIL") + "," + owner.items.get(i).get("DELIVERY"));
					object.put("报价信息", owner.items.get(i).get("PRICE") + "," + owner.items.get(i).get("PRICEDESC"));
					EventReporter.reportEvent(owner.context, "抢单中-查看详情", object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			case R.id.change_price_btn:
				owner.openChangePrice(Integer.valueOf(view.getTag().toString()));
				// Stored in a field on ClickSource, accessed through the class, so any code that
				// reads it afterwards sees this entry point.
				ClickSource.changePriceFrom = "抢单中列表";
				EventReporter.reportEvent(owner.context, "卖家_抢单中_listitem改价");
				break;

		}
	}
}
