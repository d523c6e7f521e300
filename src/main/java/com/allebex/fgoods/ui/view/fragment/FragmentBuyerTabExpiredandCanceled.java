/*
 * Shows the buyer's requirements in state B or D as a plain list and lets one of them be deleted.
 * loadData asks HttpRequester.listRequirements for the rows and passes the reply to an
 * ExpiredListCallback. handleDataResult then refills the inherited dataList, switches between the
 * empty view and the list, and reports the count to the inherited listener. cancelRequirement
 * sends a delete request through ExpiredStateCallback, and onRequestRemoved drops the matching row
 * and updates the parent's tab 2 count. setParentFragment must run first, because loadData and
 * onRequestRemoved dereference parentFragment, the latter as a FragmentBuyer.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.ResultCodes;
import com.allebex.fgoods.state.ClosedState;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.ui.adapter.ExpiredItemAdapter;
import com.allebex.fgoods.ui.widget.floatactionbutton.FloatingActionButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentBuyerTabExpiredandCanceled extends FragmentSalerTabBase implements ResultCodes {
	
	private static final String TAG2 = "FragmentBuyerTabExpiredandCanceled";
	
	/**
	 * Set only through setParentFragment. loadData reads its activity and onRequestRemoved casts
	 * it to FragmentBuyer, so it must hold a FragmentBuyer before either runs.
	 */
	Fragment parentFragment;
	
	private FloatingActionButton findFab;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		findFab=(FloatingActionButton) rootView.findViewById(R.id.buyer_find_floatab);
		// Attaches the button to the inherited listView, which super.onCreateView must already
		// have set up.
		findFab.attachToListView(listView);
		findFab.setOnClickListener(new ExpiredPublishClickListener(this));
		
		return rootView;
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1:
                // Both branches post the same ClosedState, so for request code 1 the grant result
                // changes nothing here; other codes post nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EventBus.getDefault().post(new ClosedState());
                } else {
                    EventBus.getDefault().post(new ClosedState());
                }
                break;
            default:
                break;
        }
    }

	@Override
	protected void loadData() {
		if (!isNetworkAvailable(parentFragment.getActivity())){
			showToastResId(R.string.network_except);
		} else {
			showLoading();
			HttpRequester requester = HttpRequester.getInstance();
			RequestParams params = new RequestParams();
            // The query is fixed: states B and D, page 1 with page size 200, and GLANCE B; no
            // later page is ever requested.
            params.addBodyParameter("STATE", "B,D");
            params.addBodyParameter("PINDEX", "1");
            params.addBodyParameter("PSIZE", Integer.toString(200));
            params.addBodyParameter("GLANCE", "B");
			requester.listRequirements(params, new ExpiredListCallback(this));
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_buyer_tab_ec;
	}
	
	final void checkLogin() {
		if (listener != null) {
			listener.onTabLoad();
		}
	}
	
	void handleDataResult(Map<String, Object> data) {
        List<Map<String, String>> listMap = (List<Map<String, String>>) data.get("DATAS");
        // Refills the existing list in place instead of replacing it, so an adapter already built
        // on dataList sees the new rows after notifyDataSetChanged.
        dataList.clear();
        dataList.addAll(listMap);
        if (dataList.size() <= 0) {
            showNoData();
        } else {
            showList();
        }
        Log.d("listMap111111", listMap.size()+"");

        if (null == listAdapter) {
            // Built only on the first result and wraps dataList itself; every later call reuses
            // it.
            listAdapter = new ExpiredItemAdapter(getActivity(), (ArrayList) dataList, (AtyBase) getActivity(),this);
            listView.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
            listView.invalidateViews();
            listView.refreshDrawableState();
        }
		if (listener != null){
			listener.onCountChanged(listMap.size());
		}
	}
	
	final void reloadData() {
		hideLoading();
	}


	/**
	 * Joins the ids and strips the final comma: ["a","b"] builds "a,b," and returns "a,b". An
	 * empty list leads to substring(0, -1), which throws StringIndexOutOfBoundsException.
	 */
	private String joinWithComma(List<String> selectedCids) {
		String selectId = "";
		for(String cid : selectedCids) {
			selectId += cid + ",";
		}
		return selectId.substring(0, selectId.length() - 1);
	}


	public void setParentFragment(Fragment parentFragment) {
		this.parentFragment = parentFragment;
	}
	public Fragment initData() {
		return parentFragment;
	}


    @Override
    public void onRequestRemoved(String requireId) {
        super.onRequestRemoved(requireId);
        // Removes only the first row whose REQUIREID equals the id, reattaches the adapter and
        // scrolls to the removed position. The parent's tab 2 count is then set from the remaining
        // size whether or not a row matched.
        for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i).get("REQUIREID").toString().equals(requireId)) {
				dataList.remove(i);
				listView.setAdapter(listAdapter);
                listView.setSelection(i);
				break;
			}
		}
        ((FragmentBuyer)parentFragment).setTabCount(2, Integer.toString(dataList.size()));
        if (dataList.isEmpty()) {
            showNoData();
        }
	}

	/**
	 * The network check here uses this fragment's own activity, and ExpiredStateCallback handles
	 * the deleteRequirement reply.
	 */
	public void cancelRequirement(String requireId) {
		if (!isNetworkAvailable(getActivity())){
            showToastResId(R.string.network_except);
		} else {
			showLoading();
			HttpRequester requester = HttpRequester.getInstance();
			RequestParams params = new RequestParams();
			params.addBodyParameter("REQUIREID", requireId);
			requester.deleteRequirement(params, new ExpiredStateCallback(this));
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		PrettyLogger.debug("onHiddenChanged", "");
	}
}
