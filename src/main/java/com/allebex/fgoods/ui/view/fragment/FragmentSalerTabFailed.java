/*
 * Lists the quote requests fetched with STATE "B" as one tab of a parent fragment, and opens a
 * detail screen for a tapped row. loadData checks connectivity and then asks for page 1 with up to
 * 200 rows. Its handler hides the loader and either passes the response map to showData or shows
 * the server's TIPS text. showData refills the inherited dataList in place, builds the adapter
 * once and reports the row count to the listener. onItemClick casts parentFragment to
 * FragmentSaler, so setParentFragment must be given one before any row is tapped.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.api.BaseResponseHandler;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.model.MapHolder;
import com.allebex.fgoods.common.constants.ResultCodes;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.ui.adapter.SalerFailedListAdapter;
import com.allebex.fgoods.ui.view.AtySalerFailedDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSalerTabFailed extends FragmentSalerTabBase implements AdapterView.OnItemClickListener, ResultCodes {

	Fragment parentFragment;

	@Override
	protected void loadData() {
		if (!isNetworkAvailable(getActivity())) {
			this.showToastResId(R.string.network_except);
		} else {
			showLoading();
			HttpRequester mHttpRequester = HttpRequester.getInstance();
			com.allebex.fgoods.third.xutils.http.RequestParams mParams = new com.allebex.fgoods.third.xutils.http.RequestParams();
			mParams.addBodyParameter("STATE", "B");
			mParams.addBodyParameter("PINDEX", "1");
			mParams.addBodyParameter("PSIZE", Integer.toString(200));
			// request to main server requirement list
			mHttpRequester.requestQuoteList(mParams, new BaseResponseHandler(getActivity()) {

				@SuppressWarnings("unchecked")
				@Override
				protected void handleSuc(String result, Map<String, Object> resultMap) {
					hideLoading();

					// Only the two known codes are handled; any other code leaves the loader
					// hidden and the list as it was. The casts unbox the value, so the map must
					// hold an Integer under RESULT_KEY.
					if ((Integer) resultMap.get(RESULT_KEY) == RESULT_SEUCCESS) {
						showData(resultMap);
					} else if ((Integer) resultMap.get(RESULT_KEY) == RESULT_FALSE) {
						String tips = (String) resultMap.get("TIPS");
						showTips(tips);
					}
				}
			});
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_saler_tab_failed;
	}

	final void initData() {
		if (listener != null) {
			listener.onTabLoad();

		}
	}

	void showData(Map<String, Object> map) {

		List<Map<String, String>> list = (List<Map<String, String>>) map
				.get("DATAS");

		// Clearing and refilling the same list, instead of replacing it, keeps an adapter built on
		// an earlier call pointing at the current rows.
		dataList.clear();
		dataList.addAll(list);
		if (dataList.size() <= 0) {
			showNoData();

		} else {
			showList();
		}
		if (listAdapter == null) {
			// dataList is cast to ArrayList here, so the base class must keep it as one.
			listAdapter = new SalerFailedListAdapter(getActivity(),
					(ArrayList<Map<String, String>>) dataList,
					(AtyBase) getActivity(), parentFragment);
		}
		listView.setAdapter(listAdapter);
		if (listener != null) {
			listener.onCountChanged(list.size());
		}
		listView.setOnItemClickListener(this);

	}

	private void checkLogin() {

		hideLoading();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Bundle args = new Bundle();
		MapHolder mapDataHolder = new MapHolder();
		// The row's map goes to the detail screen wrapped in a MapHolder under the extra key
		// "intent_arg_bean_map".
		mapDataHolder.setEntries(dataList.get(position));
		args.putSerializable("intent_arg_bean_map", mapDataHolder);
		Intent intent = new Intent(hostContext, AtySalerFailedDetail.class);
		intent.putExtras(args);
		startActivity(intent);
		
		((FragmentSaler)parentFragment).setSkipNextHide(true);


		// Builds an analytics event from the tapped row. The order info field joins its parts as
		// SERIES/MATERIAL/SURFACE,DETAIL,DELIVERY, so values A, B, C, D and E give "A/B/C,D,E".
		JSONObject params=new JSONObject();
		try {
			params.put("找货发布时间",dataList.get(position).get("REQDATE"));
			params.put("找货单信息",dataList.get(position).get("SERIES")+"/"
				+dataList.get(position).get("MATERIAL")+"/"+dataList.get(position).get("SURFACE")
				+","+dataList.get(position).get("DETAIL")+","+dataList.get(position).get("DELIVERY"));
			params.put("买家信息",dataList.get(position).get("BCOMPANY")+","+dataList.get(position).get("BCONTACT")
					+","+dataList.get(position).get("BMOBILE"));
			// A DEALPRICE of exactly "0" means there is no winning quote and is recorded as "无".
			// Any other value is joined with DEALPRICEDESC by a comma.
			if(dataList.get(position).get("DEALPRICE").equals("0")){
				params.put("中标报价","无");
			}else{
				params.put("中标报价",dataList.get(position).get("DEALPRICE")+","
						+dataList.get(position).get("DEALPRICEDESC"));
			}

			params.put("我的报价",dataList.get(position).get("PRICE")
					+","+dataList.get(position).get("PRICEDESC"));
			EventReporter.reportEvent(getContext(),"抢单失败-查看详情",params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unused")
	public void setParentFragment(Fragment parentFragment) {
		this.parentFragment = parentFragment;
	}


}
