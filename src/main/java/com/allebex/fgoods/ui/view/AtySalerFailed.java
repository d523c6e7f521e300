/*
 * Lists orders whose grab attempt failed and opens a detail screen for a tapped row. Every resume
 * requests the saler's orders in state B, page 1 with up to 200 entries, passing this activity to
 * FailedOrdersCallback. updateList replaces the rows and sets the count in the title and the empty
 * or list state.
 */
package com.allebex.fgoods.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.api.ApiClient;
import com.allebex.fgoods.common.bean.DataLoader;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.ActivityConstants;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.ui.adapter.SalerFailedListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 抢单失败-- 列表页面
 */
public class AtySalerFailed extends AtyBase implements AdapterView.OnItemClickListener,
        AtyBase.ActionBarListener, ActivityConstants {


    /**
     * Filled by ViewUtils.inject in onCreate, which must run after setContentView and before
     * initListeners uses this field.
     */
    @ViewInject(R.id.sf_listview)
    private ListView orderListView;

    private SalerFailedListAdapter salerFailedAdapter;
    /**
     * Created once and handed to the adapter, so updateList refills this same list instead of
     * replacing it.
     */
    private ArrayList<Map<String, String>> dataList;

    @ViewInject(R.id.sf_nodata_tip_a_tv)
    private TextView emptyTipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_saler_failed);

        ViewUtils.inject(this);
        initToolbar();
        initData();
        initListeners();
    }

    /**
     * @功能 进行title栏的设置
     */
    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitleText("抢单失败(0)");
        setRightTextVisibility(8);
        setLeftImageVisibility(0);
        setLeftTextVisibility(View.INVISIBLE);
        setRightImageVisibility(8);
        setLeftImageResource(R.drawable.common_back_arrow_white);

        setActionBarListener((AtyBase.ActionBarListener) this);
    }

    /**
     * 初始化数据
     */
    private void initData() {

        dataList = new ArrayList<Map<String, String>>();

    }

    /**
     * init listeners
     */
    private void initListeners() {

        orderListView.setOnItemClickListener(this);
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume keeps the list current after returning from the detail screen.
        loadFailedOrders();

    }

    /**
     * 加载抢单失败的订单信息
     */
    private void loadFailedOrders() {
        if (!this.isNetworkAvailable(this)) {
            this.showToast(R.string.network_except);

        } else {

            showProgressDialog();
            ApiClient apiClient = ApiClient.getInstance();

            RequestParams params = new RequestParams();
            params.addBodyParameter("STATE", "B");
            params.addBodyParameter("PINDEX", "1");
            // Only the first page of 200 is fetched, so orders beyond that are not listed.
            params.addBodyParameter("PSIZE", Integer.toString(200));
            apiClient.getSalerOrders(params, new FailedOrdersCallback(this));

        }
    }

    /**
     * update list
     * 
     * @param bean_list
     */
    public void updateList(List<Map<String, String>> bean_list) {

        // bean_list must not be null. For example, 3 rows give the title 抢单失败(3) and show the
        // list, while none give 抢单失败(0) and the empty tip.
        dataList.clear();
        dataList.addAll(bean_list);

        // The adapter is built on the first call and reused; setting it again makes the list
        // redraw with the refilled data.
        if (salerFailedAdapter == null) { // 初始加载
            salerFailedAdapter = new SalerFailedListAdapter(this, dataList, this);

        }

        orderListView.setAdapter(salerFailedAdapter);

        if (dataList.size() <= 0) {

            showEmptyState();
            setTitleText("抢单失败(0)");

        } else {

            setTitleText("抢单失败(" + dataList.size() + ")");
            showListState();
        }


    }

    /**
     * showing 空信息
     */
    final void showEmptyState() {

        orderListView.setVisibility(View.GONE);
        emptyTipView.setVisibility(View.VISIBLE);

    }

    /**
     * showing 列表信息
     */
    private void showListState() {

        orderListView.setVisibility(View.VISIBLE);
        emptyTipView.setVisibility(View.GONE);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        Bundle bundle = new Bundle();
        DataLoader dataLoader = new DataLoader();

        // position indexes dataList directly, the same list the adapter shows. The row map is
        // wrapped in a serializable DataLoader so it can travel in the bundle under
        // intent_arg_bean_map.
        dataLoader.setEntries(dataList.get(position));

        bundle.putSerializable("intent_arg_bean_map", dataLoader);
        navigateTo(com.allebex.fgoods.ui.view.AtySalerFailedDetail.class, bundle, false);

    }

}
