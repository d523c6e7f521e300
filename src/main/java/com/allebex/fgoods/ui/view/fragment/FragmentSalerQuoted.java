/*
 * Requests the saler's quoted list from ApiClient.getQuotedList on each onResume and each time the
 * fragment is unhidden. It switches between the ListView and a tips layout depending on whether
 * rows came back. A request in flight sets loadingFlag and disables the host ActivitySaler's tabs
 * until onLoadFinished clears both. onStart creates dataList before onResume can trigger the first
 * load, and showData refills that same list in place.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.api.ApiClient;
import com.allebex.fgoods.common.base.FragmentBase;
import com.allebex.fgoods.common.constants.ActivityConstants;
import com.allebex.fgoods.ui.adapter.SalerQuotedListAdapter;
import com.allebex.fgoods.api.BaseCallback;
import com.allebex.fgoods.ui.view.ActivitySaler;

import java.util.ArrayList;
import java.util.Map;

/**
 * Saler tab 1, which lists quoted items. It reloads when shown through onResume().
 */
public class FragmentSalerQuoted extends FragmentBase implements ActivityConstants {

    private ListView listView;
    private SalerQuotedListAdapter adapter;
    private ArrayList<Map<String, String>> dataList;
    private LinearLayout tipsLayout;
    private TextView subscribeTextView;
    /**
     * Blocks overlapping requests from onResume and onHiddenChanged; only onLoadFinished clears
     * it.
     */
    private volatile boolean loadingFlag = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saler_quoted, container, false);
        listView = (ListView) view.findViewById(R.id.fsq_listview);
        tipsLayout = (LinearLayout) view.findViewById(R.id.fsq_tips_lly);
        subscribeTextView = (TextView) view.findViewById(R.id.fsq_subscrib_tv);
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

    private void loadQuotedData() {
        if (loadingFlag) return;
        // Offline returns before the flag or the tabs change, so no cleanup is needed.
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
        // Asks for STATE A and only page 1, with a page size of 200; unlike the bidding list, no
        // GLANCE field is sent.
        params.addBodyParameter("STATE", "A");
        params.addBodyParameter("PINDEX", "1");
        params.addBodyParameter("PSIZE", "200");
        ac.getQuotedList(params, new BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                // State is reset before the attachment check, so a detached fragment still
                // releases the flag. On failure only a toast appears, and the list and tips keep
                // their previous visibility.
                onLoadFinished();
                if (null == getActivity()) return;
                showData((Map<String, Object>) object);
            }

            @Override
            public void onFailure(String msg) {
                onLoadFinished();
                if (null == getActivity()) return;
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
        loadQuotedData();
    }

    @Override
    public void onHiddenChanged(boolean connected) {
        super.onHiddenChanged(connected);
        // True means hidden; the reload happens only when the fragment becomes visible.
        if (connected) return;
        loadQuotedData();
    }

    /**
     * showList and showTips each set both views, so exactly one of list and tips is visible
     * afterwards.
     */
    private void showList() {
        tipsLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    final void showTips() {
        tipsLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    private void showData(Map<String, Object> data) {
        // The cast expects DATAS to hold an ArrayList. Rows are copied into the existing dataList,
        // so the adapter built around it keeps the same object.
        ArrayList<Map<String, String>> newDataList = (ArrayList<Map<String, String>>) data.get("DATAS");
        dataList.clear();
        dataList.addAll(newDataList);
        if (dataList.size() <= 0) {
            showTips();
        } else {
            showList();
        }
        if (null == adapter)
            adapter = new SalerQuotedListAdapter(getActivity(), dataList, ((ActivitySaler) getActivity()));
        listView.setAdapter(adapter);
        //更新tabs
        ((ActivitySaler) getActivity()).setTabCount(1, String.valueOf(dataList.size()));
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
