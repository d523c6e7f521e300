/*
 * Shows the buyer's completed-contract tab: loadData posts a contract query with FLAG B, page 1
 * and up to 200 rows, and hands this fragment to the callback, while bindData swaps the DATAS rows
 * of a reply into the inherited dataList and refreshes the list. The list view, row list, adapter
 * and tab listener are inherited fields shared by these methods. bindData creates the adapter on
 * its first call, so markCommented, which redraws through the adapter, depends on that call having
 * happened. A floating button tied to the list starts the add flow, and a separate
 * OnDataLoadedListener hears only about non-empty loads.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.constants.ResultCodes;
import com.allebex.fgoods.state.ClosedState;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.ui.adapter.SucOrderAdapter;
import com.allebex.fgoods.ui.widget.floatactionbutton.FloatingActionButton;

import java.util.List;
import java.util.Map;

public class FragmentBuyerTabSuc extends FragmentSalerTabBase implements ResultCodes {
    private static final String TAG3 = "FragmentBuyerTabSuc";
    private FloatingActionButton findFab;
    Fragment parentFragment;
    private OnDataLoadedListener loadListener;

    public FragmentBuyerTabSuc() {
    }

    // add a floating action button
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView has to run first because it inflates the view that the button is
        // looked up in and sets listView, which attachToListView uses.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        findFab = (FloatingActionButton) rootView.findViewById(R.id.buyer_find_floatab);
        findFab.attachToListView(listView);
        findFab.setOnClickListener(new BuyerTabAddClickListener(this));
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 posts a ClosedState event on the default EventBus whether the permission
        // was granted or denied; other request codes do nothing here.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    de.greenrobot.event.EventBus.getDefault().post(new ClosedState());
                } else {
                    de.greenrobot.event.EventBus.getDefault().post(new ClosedState());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData() {
        PrettyLogger.tag(TAG3).logNoThrowable("fooo loadatafromServer ....");
        // Without a network only a toast is shown and no loading indicator is started.
        if (!isNetworkAvailable(getActivity())) {
            showToastResId(R.string.network_except);
        } else {
            showLoading();
            HttpRequester httpRequester = HttpRequester.getInstance();
            com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
            params.addBodyParameter(
                    "FLAG",
                    "B");
            params.addBodyParameter("PINDEX", "1");
            // This method always asks for page 1 with a page size of 200, so at most 200 contracts
            // are requested.
            int pageSize = 200;
            params.addBodyParameter("PSIZE", Integer.toString(pageSize));

            httpRequester.queryContracts(
                    params, new BuyerTabSucLoadCallback(this));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buyer_tab_suc;
    }

    final void notifyListener() {
        if (listener != null)
            listener.onTabLoad();
    }

    /**
     * dataList is cleared and refilled in place, and the adapter made on the first call is given
     * that same list object.
     */
    void bindData(final Map<String, Object> data) {
        List<Map<String, String>> tabData = (List<Map<String, String>>) data.get("DATAS");
        dataList.clear();
        dataList.addAll(tabData);
        // An empty reply shows the no-data view and skips loadListener, but the tab count below is
        // still reported, as 0.
        if (dataList.size() <= 0) {
            showNoData();
        } else {
            showList();
            if (loadListener != null) {
                loadListener.onDataLoaded();
            }
        }
        if (listAdapter == null) {
            listAdapter = new SucOrderAdapter(getActivity(), dataList, this);
            listView.setAdapter(listAdapter);
        } else {
            listView.invalidateViews();
            listAdapter.notifyDataSetChanged();
            // Scrolls back to the first row after every reload.
            listView.setSelection(0);
        }

        if (listener != null) {
            listener.onCountChanged(tabData.size());
        }
    }


    /**
     * Only hides the loading indicator started by loadData; the rows are left unchanged.
     */
    final void refreshData() {
        hideLoading();

    }

    public void setParentFragment(final Fragment parent) {
        parentFragment = parent;
    }

    public Fragment initData() {
        return parentFragment;
    }

    /**
     * Finds the first row whose CONTRACTID equals contractId, sets its BCOMMENTED to Y and
     * redraws; with no match nothing changes. Each row has to carry CONTRACTID because its value
     * is dereferenced before the comparison.
     */
    public void markCommented(final String contractId) {
        for (int i = 0; i < dataList.size(); ++i) {
            if (dataList.get(i).get("CONTRACTID").equals(contractId)) {
                dataList.get(i).put("BCOMMENTED", "Y");
                listView.invalidateViews();
                listAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Returns the number of rows currently held, which is 0 before the first bindData.
     */
    public int checkLogin(){
        return dataList.size();
    }

    /**
     * Only one listener is kept: a later call replaces it, and null turns the callback off.
     */
    public void setLoadListener(final OnDataLoadedListener listener) {
        loadListener = listener;
    }

    public interface OnDataLoadedListener {
        void onDataLoaded();
    }


}
