/*
 * Requests the saler's bidding list from ApiClient.getBiddingList on each onResume and each time
 * the fragment is unhidden. It shows the rows in a ListView, with a tips layout for empty or
 * failed results. While a request is in flight, loadingFlag and the host ActivitySaler's disabled
 * tabs block further loads, and onLoadFinished releases both on either outcome. dataList is
 * created in onStart, which runs before onResume, so it exists when the first response reaches
 * showData.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.api.ApiClient;
import com.allebex.fgoods.common.base.FragmentBase;
import com.allebex.fgoods.common.constants.ActivityConstants;
import com.allebex.fgoods.ui.adapter.BiddingListAdapter;
import com.allebex.fgoods.api.BaseCallback;
import com.allebex.fgoods.ui.view.ActivitySaler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Saler tab 0, which lists bidding items. It loads when the fragment becomes visible through onResume().
 */
public class FragmentSalerBidding extends FragmentBase implements ActivityConstants {

    ListView listView;
    BiddingListAdapter adapter;
    List<Map<String, String>> dataList;

    private final int TIPS_EMPTY_CODE = 1;
    private final int TIPS_ERROR_CODE = 2;
    private LinearLayout tipsLayout;
    /**
     * Set when a request starts and cleared by onLoadFinished. While it is set, further load calls
     * return at once, so onResume and onHiddenChanged cannot stack requests.
     */
    private volatile boolean loadingFlag = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saler_bidding, container, false);
        listView = (ListView) view.findViewById(R.id.saler_bidding_fg_listview);
        tipsLayout = (LinearLayout) view.findViewById(R.id.fsb_tips_lly);
        return view;
    }

    @Override
    protected void onSessionReady() {

    }


    @Override
    public void onStart() {
        super.onStart();
        initDataList();
    }

    private void initDataList() {
        if (null == dataList) {
            dataList = new ArrayList<Map<String, String>>();
        }
    }


    private void loadBiddingData() {
        // The offline case returns before the flag is set or the tabs disabled, so nothing needs
        // undoing.
        if (loadingFlag) return;
        if (!isNetworkAvailable(getActivity())) {
            showToastResId(R.string.network_except);
            return;
        }
        showLoading();
        loadingFlag = true;
        //禁用tabs
        ((ActivitySaler) getActivity()).disableTabs();
        ApiClient ac = ApiClient.getInstance();
        com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
        // Asks for STATE A, GLANCE C and only page 1, with a page size of 200.
        params.addBodyParameter("STATE", "A");
        params.addBodyParameter("PINDEX", "1");
        params.addBodyParameter("PSIZE", "200");
        params.addBodyParameter("GLANCE", "C");
        ac.getBiddingList(params, new BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                // onLoadFinished runs before the attachment check, so the flag, the loading
                // indicator and the tabs are reset even after detachment. UI updates need an
                // activity and are skipped without one.
                onLoadFinished();
                if (null == getActivity()) return;
                showData((Map<String, Object>) object);
            }

            @Override
            public void onFailure(String msg) {
                onLoadFinished();
                if (null == getActivity()) return;
                updateTips(TIPS_ERROR_CODE);
                showToast(msg);
            }

            @Override
            public void onViewClick(View v) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        loadBiddingData();
    }

    @Override
    public void onHiddenChanged(boolean connected) {
        super.onHiddenChanged(connected);
        // The flag is true when the fragment is being hidden, so only a change to visible triggers
        // a reload.
        if (connected) return;
        loadBiddingData();
    }

    final void hideTips() {
        tipsLayout.setVisibility(View.GONE);
    }

    /**
     * Both codes make the tips layout visible; any other value leaves it unchanged.
     */
    private void updateTips(int errorCode) {
        switch (errorCode) {
            case TIPS_EMPTY_CODE:
                tipsLayout.setVisibility(View.VISIBLE);
                break;
            case TIPS_ERROR_CODE:
                tipsLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private void showData(Map<String, Object> data) {
        // Rows are read from the DATAS entry and copied into dataList in place, keeping the same
        // list object the adapter was constructed with.
        List<Map<String, String>> newDataList = (List<Map<String, String>>) data.get("DATAS");
        dataList.clear();
        dataList.addAll(newDataList);

        if (dataList.size() <= 0) {
            updateTips(TIPS_EMPTY_CODE);
        } else {
            hideTips();
        }
        if (null == adapter) {
            adapter = new BiddingListAdapter(getActivity(), dataList);
        }
        listView.setAdapter(adapter);
        //更新tabs
        ((ActivitySaler) getActivity()).setTabCount(0, String.valueOf(newDataList.size()));
    }

    /**
     * 数据请求后，属性修改
     */
    final void onLoadFinished() {
        hideLoading();
        //启用tabs
        ActivitySaler activity = (ActivitySaler) getActivity();
        if (null != activity) {
            activity.enableTabs();
        }
        loadingFlag = false;
    }
}
