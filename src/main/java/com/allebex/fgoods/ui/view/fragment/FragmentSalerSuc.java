/*
 * Requests the saler's successful list from ApiClient.getSucList on each onResume and each time
 * the fragment is unhidden. It fills a ListView, or shows a tip text and layout when no rows
 * return. loadingFlag and the host ActivitySaler's disabled tabs mark the time a request is in
 * flight, and onLoadFinished clears both on success or failure. dataList comes from onStart, which
 * runs before onResume. showData refills it in place and reports the row count as tab 2's count.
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
import com.allebex.fgoods.ui.adapter.SalerSucListAdapter;
import com.allebex.fgoods.api.BaseCallback;
import com.allebex.fgoods.ui.view.ActivitySaler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Saler tab 2, which lists successful items requested with FLAG S. It reloads when shown through
 * onResume().
 */
public class FragmentSalerSuc extends FragmentBase implements ActivityConstants {

    private ListView listView;
    private SalerSucListAdapter adapter;
    private List<Map<String, String>> dataList;
    private TextView tipTextView;
    private LinearLayout tipLayout;
    /**
     * Set while a request is in flight, so overlapping calls from onResume and onHiddenChanged
     * return immediately.
     */
    private volatile boolean loadingFlag = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saler_suc, container, false);
        listView = (ListView) view.findViewById(R.id.saler_suc_fg_listview);
        tipTextView = (TextView) view.findViewById(R.id.saler_suc_fg_tip_b);
        tipLayout = (LinearLayout) view.findViewById(R.id.saler_suc_fg_tip_lly);
        return view;
    }

    @Override
    protected void onSessionReady() {

    }

    private void initDataList() {
        if (null == dataList) {
            dataList = new ArrayList<Map<String, String>>();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        initDataList();
    }

    private void loadSucData() {
        if (loadingFlag) return;
        // Offline returns before the flag is set or the tabs disabled.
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
        // Asks for FLAG S and only page 1, with a page size of 200.
        params.addBodyParameter("FLAG", "S");
        params.addBodyParameter("PINDEX", "1");
        params.addBodyParameter("PSIZE", Integer.toString(200));
        ac.getSucList(params, new BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                // onLoadFinished runs first, so the flag and tabs are released even if the
                // fragment detached; the display update is skipped without an activity.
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
        loadSucData();
    }

    @Override
    public void onHiddenChanged(boolean connected) {
        super.onHiddenChanged(connected);
        // True means hidden; only becoming visible reloads the list.
        if (connected) return;
        loadSucData();
    }

    /**
     * hideTips and showTips each set all three views, keeping the list and the tips mutually
     * exclusive.
     */
    private void hideTips() {
        tipTextView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.GONE);
    }

    private void showTips() {
        tipTextView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        tipLayout.setVisibility(View.VISIBLE);
    }

    private void showData(Map<String, Object> data) {
        List<Map<String, String>> tempDataList = (List<Map<String, String>>) data.get("DATAS");
        // Logs the whole response map before the rows are read from DATAS.
        com.allebex.fgoods.third.logging.PrettyLogger.debug("--------> " + data.toString());
        dataList.clear();
        dataList.addAll(tempDataList);

        // Created once around dataList; an empty result leaves it attached over an empty list
        // while showTips hides the list.
        if (null == adapter)
            adapter = new SalerSucListAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
        if (dataList.size() > 0) {
            hideTips();
        } else {
            showTips();
        }
        //更新tabs
        ((ActivitySaler) getActivity()).setTabCount(2, String.valueOf(dataList.size()));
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
