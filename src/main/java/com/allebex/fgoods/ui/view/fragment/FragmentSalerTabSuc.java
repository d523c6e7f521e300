/*
 * Lists successful orders requested with FLAG "S", asking for page 1 with up to 200 rows. It uses
 * the same connectivity check, response handling and in-place refill as the sibling tabs. Here
 * checkLogin forwards onTabLoad to the listener, while initData returns the number of loaded rows.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.support.v4.app.Fragment;

import com.allebex.fgoods.R;
import com.allebex.fgoods.api.BaseResponseHandler;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.common.constants.ResultCodes;
import com.allebex.fgoods.ui.adapter.SalerSucListAdapter;

import java.util.List;
import java.util.Map;

public class FragmentSalerTabSuc extends FragmentSalerTabBase implements ResultCodes {

	Fragment parentFragment;

	@Override
	protected void loadData() {
		// Connectivity is checked against hostContext; without a network only a toast is shown and
		// no request is made.
		if (!isNetworkAvailable(hostContext)) {
			this.showToastResId(R.string.network_except);
		} else {
			showLoading();
			HttpRequester mHttpRequester = HttpRequester.getInstance();
			com.allebex.fgoods.third.xutils.http.RequestParams mParams = new com.allebex.fgoods.third.xutils.http.RequestParams();
			mParams.addBodyParameter("FLAG", "S");
			mParams.addBodyParameter("PINDEX", "1");
			mParams.addBodyParameter("PSIZE", Integer.toString(200));
			// request to main server listener
			mHttpRequester.requestSucOrderList(mParams,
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
		return R.layout.fragment_saler_tab_suc;
	}

	final void checkLogin() {
		if (listener != null) {

			listener.onTabLoad();
		}

	}
	void showData(Map<String, Object> map)
	{
		List<Map<String, String>> list = (List<Map<String, String>>) map
				.get("DATAS");

		dataList.clear();
		dataList.addAll(list);
		if (dataList.size() <= 0) {
			showNoData();
		} else {
			showList();
		}
		if (listAdapter == null){
			// Unlike the other tabs, the adapter takes dataList as a plain List, and it is built
			// only on the first successful load.
			listAdapter = new SalerSucListAdapter(getActivity(), dataList,
					parentFragment);
		}
		listView.setAdapter(listAdapter);
		if(listener!=null)
		{
			// The count comes from the fresh response, which equals dataList's size after the
			// refill.
			listener.onCountChanged(list.size());
		}
	}

	final void reloadData() {
		hideLoading();
	}

	public void setParentFragment(Fragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	/**
	 * Returns the rows currently held: 0 before the first successful load or after an empty
	 * response.
	 */
	public int initData() {
		return dataList.size();
		
	}
}
