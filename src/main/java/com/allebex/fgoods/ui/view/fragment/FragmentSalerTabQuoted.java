/*
 * Lists quote requests fetched with STATE "A", asking for page 1 with up to 200 rows. It uses the
 * same request-and-refill flow as the other seller tabs and logs which branch showData takes.
 * updatePrice and removeItem let other screens edit the loaded rows in place by REQUIREID and
 * refresh the shared adapter. They therefore rely on showData having already built listAdapter.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.support.v4.app.Fragment;

import com.allebex.fgoods.R;
import com.allebex.fgoods.api.BaseResponseHandler;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.ResultCodes;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.ui.adapter.SalerQuotedListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tab listing the quote requests fetched with STATE "A"; it requests fresh data on every onResume() call.
 */
public class FragmentSalerTabQuoted extends FragmentSalerTabBase implements ResultCodes {
	private static final String TAG5 = FragmentSalerTabQuoted.class
			.getSimpleName();
	Fragment parentFragment;

	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}

	@Override
	protected void loadData() {
		if (!isNetworkAvailable(context)) {
			this.showToastResId(R.string.network_except);
		} else {
			showLoading();
			HttpRequester mHttpRequester = HttpRequester.getInstance();
			com.allebex.fgoods.third.xutils.http.RequestParams mParams = new com.allebex.fgoods.third.xutils.http.RequestParams();
			mParams.addBodyParameter("STATE", "A");
			mParams.addBodyParameter("PINDEX", "1");
			mParams.addBodyParameter("PSIZE",
					Integer.toString(200));
			// request to main server requirement list
			mHttpRequester.requestQuoteList(mParams,
					new BaseResponseHandler(getActivity()) {

						@SuppressWarnings("unchecked")
						@Override
						protected void handleSuc(String result, Map<String, Object> resultMap) {
							hideLoading();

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
		return R.layout.fragment_saler_tab_quoted;
	}

	final void initData() {
		if (listener != null) {
			listener.onTabLoad();
		}
	}

	// showData is kept apart from initData so that the request handler can call it
	void showData(Map<String, Object> map) {
		PrettyLogger.tag(TAG5).logNoThrowable("handleSuc : " + "call");
		List<Map<String, String>> list = (List<Map<String, String>>) map
				.get("DATAS");
		dataList.clear();
		dataList.addAll(list);
		if (dataList.size() <= 0) {

			PrettyLogger.tag(TAG5).logNoThrowable(
					"handleSuc : " + "nodata");
			showNoData();
		} else {
			PrettyLogger.tag(TAG5).logNoThrowable(
					"handleSuc : " + "there is data");
			showList();
		}
		// The adapter is built once and reused, since it reads the same dataList that each refresh
		// refills.
		if (listAdapter == null) {
			listAdapter = new SalerQuotedListAdapter(getActivity(),
					(ArrayList<Map<String, String>>) dataList,
					(AtyBase) getActivity(), parentFragment);
		}
		listView.setAdapter(listAdapter);
		if (listener != null) {
			listener.onCountChanged(list.size());
		}
	}

	final void checkLogin() {
		hideLoading();
	}

	/**
	 * Joins the ids with commas by appending "id," for each one and then cutting the last
	 * character, so ["7","9"] gives "7,9," and then "7,9". An empty list makes substring(0, -1)
	 * throw StringIndexOutOfBoundsException, so at least one id is required.
	 */
	private String joinIds(List<String> banIds) {
		String banids = "";
		for (String banid : banIds) {

			banids += banid + ",";

		}

		PrettyLogger.logNoThrowable("banid====" + banids.substring(0, banids.length() - 1));
		return banids.substring(0, banids.length() - 1);

	}

	public void setParentFragment(Fragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	/**
	 * 更新objectID对应的报价为price
	 * @param objectID
	 * @param price
	 */
	public void updatePrice(String objectID, String price){
		// Every row with a matching REQUIREID is updated, not just the first, and the adapter is
		// notified once per match. Each row must carry a REQUIREID, or toString() throws.
		for (int i =0; i< dataList.size(); i++){
			if (dataList.get(i).get( "REQUIREID").toString() .equals(objectID)){
				dataList.get(i).put("PRICE", price);
				listAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 根据需求id， 移除item
	 * @param requireID
	 */
	public void removeItem(String requireID){
		for (int i =0; i< dataList.size(); i++){
			if (dataList.get(i).get( "REQUIREID").toString() .equals(requireID)){
				dataList.remove(i);
				// Stepping back keeps i on the row that slid into the removed slot. For rows [x,
				// x, y] with x removed, the second x would otherwise be skipped.
				i--;
				listAdapter.notifyDataSetChanged();
			}
		}
		// Only the empty case switches the view; the listener is not told about the new count.
		if (dataList.size() <= 0){
			showNoData();
		}
	}
}
