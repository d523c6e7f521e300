/*
 * Loads the first seller tab's list of open requests from the server and binds it into the list
 * views that FragmentSalerTabBase manages. loadData posts page 1 with up to 200 rows filtered by a
 * comma-joined series list, and SalerTabBiddingLoadCallback is given the reply. bindData replaces
 * dataList, switches between list and empty state, tells the parent through BiddingListener when
 * rows exist, and reports the count through TabListener. onRequestRemoved deletes one row by id
 * and rewrites the parent's first tab title.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.support.v4.app.Fragment;

import com.allebex.fgoods.R;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.allebex.fgoods.common.constants.ResultCodes;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.ui.adapter.BiddingListAdapter;

import java.util.List;
import java.util.Map;

/**
 * 我要报价（我来抢）
 */
public class FragmentSalerTabBidding extends FragmentSalerTabBase implements ResultCodes {

    private static final String TAG = "FragmentSalerTabBidding";

    private BiddingListener biddingListener;

    public interface BiddingListener {
        void onBiddingLoaded();
    }

    public void setBiddingListener(BiddingListener biddingListener) {
        this.biddingListener = biddingListener;
    }

    @Override
    protected void loadData() {
        // Without a network, only a toast is shown and the current list stays as it is.
        if (!isNetworkAvailable(getActivity())) {
            showToastResId(R.string.network_except);
        } else {
            showLoading();
            HttpRequester httpRequesterGetInstance = HttpRequester.getInstance();
            RequestParams params = new RequestParams();
            int i = 200;
            params.addBodyParameter("PINDEX", "1");
            params.addBodyParameter("PSIZE", Integer.toString(i));

            List<String> serials = ConstantSerialsBean.getInstance().getSerialIds();

            // The series value is the joined serial ids followed by the getPipeSerialId and
            // getBarSerialId values. For example, ids a and b plus p and q give "a,b,p,q".
            String serialids = joinIds(serials)
                    + "," + ConstantSerialsBean.getInstance().getPipeSerialId()
                    + "," + ConstantSerialsBean.getInstance().getBarSerialId();

            params.addBodyParameter("SERIES", serialids);
            httpRequesterGetInstance.getBiddingList(params, new SalerTabBiddingLoadCallback(this));

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_saler_tab_bidding;
    }

    final void notifyTabLoad() {
        if (listener != null) {
            listener.onTabLoad();
        }
    }


    /**
     * DATAS must hold a list of row maps. BiddingListener fires only when that list is non-empty,
     * after showList has made the list visible.
     */
    void bindData(Map<String, Object> map) {
        @SuppressWarnings("unchecked")
        List<Map<String, String>> list = (List<Map<String, String>>) map.get("DATAS");
        dataList.clear();
        dataList.addAll(list);
        if (dataList.size() <= 0) {
            showNoData();
        } else {
            showList();
            if(biddingListener !=null){
                biddingListener.onBiddingLoaded();
            }
        }

        // The adapter is created on the first bind only; later binds reattach it to a newly
        // inflated list view if needed and refresh the views.
        if (listAdapter == null) {
            listAdapter = new BiddingListAdapter(getActivity(), dataList, parentFragment);
            listView.setAdapter(listAdapter);
        } else {
            if (listView.getAdapter() == null) {
                listView.setAdapter(listAdapter);
            }
            listView.invalidateViews();
            listAdapter.notifyDataSetChanged();
        }

        if (listener != null) {
            listener.onCountChanged(list.size());
        }
    }

    final void dismissLoading() {
        hideLoading();
    }

    /**
     * Needs at least one id, because the final substring cuts the trailing comma. For example, a
     * and b give "a,b," and then "a,b".
     */
    private String joinIds(List<String> ids) {
        String joinedIds = "";

        for (String subcribeId : ids) {
            joinedIds += subcribeId + ",";
        }

        return joinedIds.substring(0, joinedIds.length() - 1);
    }

    Fragment parentFragment;

    public void setParentFragment(Fragment fragment) {
        this.parentFragment = fragment;
    }

    @Override
    public void onRequestRemoved(String reqid) {
        super.onRequestRemoved(reqid);

        // Only the first row whose REQUIREID matches is removed. Resetting the adapter and
        // selecting i scrolls to the row that took its place.
        for (int i = 0; i < dataList.size(); ++i) {
            if (dataList.get(i).get("REQUIREID").toString().equals(reqid)) {
                dataList.remove(i);
                listView.setAdapter(listAdapter);
                listView.setSelection(i);
                break;
            }
        }

        // parentFragment must be a FragmentSaler. The first tab's count becomes the remaining row
        // count, so five rows less one give (4).
        FragmentSaler parent = (FragmentSaler) parentFragment;
        parent.updateTabCount(0, Integer.toString(dataList.size()));

        if (dataList.isEmpty()) {
            showNoData();
        }
    }
}
