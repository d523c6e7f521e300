/*
 * One shared click handler for expired-order rows, which tells the target apart by view id and
 * reads the row index from the view tag. A tap on the row area opens the detail screen, and a tap
 * on the resend button starts the order-entry screen. Each then reports an analytics event
 * describing that row, and other ids do nothing.
 */
package com.allebex.fgoods.ui.adapter;

import android.view.View;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

class ItemClickListener implements View.OnClickListener {
	final ExpiredOrderAdapter owner;

	ItemClickListener(ExpiredOrderAdapter expiredOrderAdapter) {
		owner = expiredOrderAdapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.be_item_click_lly:
			// The tag must hold an integer position as set in getView, or Integer.valueOf throws
			// NumberFormatException. The screen starts before the report, so a JSONException only
			// loses the event.
			owner.openExpireDetail(Integer.valueOf(v.getTag().toString()));
			int tag = Integer.valueOf(v.getTag().toString());
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject
						.put("找货单信息",
								owner.dataList.get(tag).get("SERIES")
										+ "/"
										+ owner.dataList.get(tag).get(
												"MATERIAL")
										+ "/"
										+ owner.dataList.get(tag).get(
												"SURFACE")
										+ ","
										+ owner.dataList.get(tag).get(
												"DETAIL")
										+ ","
										+ owner.dataList.get(tag).get(
												"DELIVERY"));
				EventReporter.reportEvent(owner.context, "已失效-查看详情",
						jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case R.id.be_send_again:
			// Same tag rule. When the series id matches no known type, startFillInOrder starts
			// nothing, but the event is still reported.
			owner.startFillInOrder(Integer.valueOf(v.getTag().toString()));
			int tag1 = Integer.valueOf(v.getTag().toString());
			JSONObject jsonObject1 = new JSONObject();
			try {
				jsonObject1
						.put("找货单信息",
								owner.dataList.get(tag1).get("SERIES")
										+ "/"
										+ owner.dataList.get(tag1).get(
												"MATERIAL")
										+ "/"
										+ owner.dataList.get(tag1).get(
												"SURFACE")
										+ ","
										+ owner.dataList.get(tag1).get(
												"DETAIL")
										+ ","
										+ owner.dataList.get(tag1).get(
												"DELIVERY"));
				EventReporter.reportEvent(owner.context, "已失效-一键重发",
						jsonObject1);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		default:
			break;
		}

	}

}
