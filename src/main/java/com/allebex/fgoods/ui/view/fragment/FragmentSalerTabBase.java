/*
 * Abstract base for the seller list tabs: each subclass supplies a layout and loadData, and this
 * class wires the shared list, empty-state and pull-to-refresh views around them. onCreate
 * registers the tab with the application and creates dataList, and onCreateView inflates the
 * subclass layout, binds the views and calls loadData. onResume loads again while the list is
 * empty. Subclasses switch between showList and showNoData as results arrive and report through
 * the TabListener the parent sets. reload lets the parent force a new load.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.FragmentBase;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.ui.view.ActivityLogin;
import com.allebex.fgoods.ui.view.RegisterAuthenticationAty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FragmentSalerTabBase extends FragmentBase {

    protected SwipeRefreshLayout listRefresh;
    protected ListView listView;
    protected TabListener listener;

    /**
     * Checks in order. A user who is not logged in gets the login screen with
     * intent_arg_not_goto_browse set to true. An uncertified user, or one whose certification
     * failed, gets the authentication screen. Certification in progress shows a toast. Only a
     * logged-in, certified user gets true. The non-short-circuit | evaluates both certification
     * checks.
     */
    private boolean checkLogin() {
        if (!FGoodsApp.getInstance().isLoggedIn()) {
            // not logged
            // need login
            Bundle args = new Bundle();
            args.putBoolean("intent_arg_not_goto_browse", true);
            startActivityInContext(context, ActivityLogin.class, args, false);
            return false;

            // registed not certified
            // or certification failed
        } else if (FGoodsApp.getInstance().isNotCertified()
                | FGoodsApp.getInstance().isCertifyFailed()) {

            startActivityInContext(context,RegisterAuthenticationAty.class);
            return false;
        }
        // certifying
        else if (FGoodsApp.getInstance().isCertifying()) {

            showToast(getResources().getString(R.string.infomation_certificating));
            return false;
        }
        return true;
    }

    protected SwipeRefreshLayout listRefresh2;

    protected abstract void loadData();

    protected Context hostContext;
    private static final String TAG = "FragmentSalerTabBase";
    /**
     * Created once in onCreate and then kept as the same instance, since subclasses clear, refill
     * and remove from it, so an adapter built on it keeps seeing current rows.
     */
    protected List<Map<String, String>> dataList;
    protected BaseAdapter listAdapter;
    protected SwipeRefreshLayout noDataRefresh;

    protected abstract int getLayoutId();

    @Override
    protected void onSessionReady() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy(), so the two calls must stay paired.
        FGoodsApp.getInstance().addFragment(this);
        PrettyLogger.tag(TAG).logNoThrowable("onCreate : ");
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before loadData runs, because loads end by touching the list and
        // refresh layouts.
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        PrettyLogger.tag(TAG).logNoThrowable("onCreateView : ");
        loadData();
        return view;
    }

    private void initData() {
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty list is reloaded whenever onResume runs.
        if(this.dataList.size() <= 0){
            loadData();
        }

        // The two buyer tab classes, matched by simple name, load on every resume, so either one
        // with an empty list loads twice here.
        if (this.getClass().getSimpleName().equals("FragmentBuyerTabSuc") ) {
            loadData();
        }

        if(this.getClass().getSimpleName().equals("FragmentBuyerTabExpiredandCanceled")){
            this.listView.setVisibility(View.VISIBLE);
            this.loadData();
        }

    }

    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.saler_tab_fg_listview);

        noDataRefresh = (SwipeRefreshLayout) view.findViewById(R.id.saler_tab_fg_nodata_lly);
        // Both refresh layouts share one colour scheme and each gets its own refresh listener. The
        // list_load_fin footer is added once each time the view is inflated.
        noDataRefresh.setColorSchemeResources(R.color.light_primary_color,
                R.color.primary_color, R.color.dark_primary_color, R.color.dark_primary_color);
        noDataRefresh.setOnRefreshListener(new SalerTabRefreshListener(this));

        listRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        listRefresh.setColorSchemeResources(R.color.light_primary_color,
                R.color.primary_color, R.color.dark_primary_color, R.color.dark_primary_color);
        listRefresh.setOnRefreshListener(new SalerTabAltRefreshListener(this));

        ViewGroup loadFooter = (ViewGroup) getLayoutInflater((Bundle) null)
                .inflate(R.layout.list_load_fin, null);
        listView.addFooterView(loadFooter);
    }

    /**
     * Exactly one of the two refresh layouts is visible at a time, and showNoData and showList are
     * the switch between them.
     */
    protected void showNoData() {
        listRefresh.setVisibility(View.GONE);
        noDataRefresh.setVisibility(View.VISIBLE);
    }


    protected void showList() {
        noDataRefresh.setVisibility(View.GONE);
        listRefresh.setVisibility(View.VISIBLE);
    }


    @Override
    public void onStart() {
        super.onStart();
        PrettyLogger.logNoThrowable("FragmentSalerTabBase onStart");
    }


    @Override
    public void onPause() {
        super.onPause();
        PrettyLogger.tag(TAG).logNoThrowable("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        PrettyLogger.tag(TAG).logNoThrowable("onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FGoodsApp.getInstance().removeFragment(this);
        PrettyLogger.tag(TAG).logNoThrowable("onDestroy");
    }


    /**
     * Set by the parent for each tab. FragmentSalerTabBidding calls onCountChanged with the size
     * of each freshly bound list.
     */
    public interface TabListener {
        void onTabLoad();
        void onCountChanged(int count);
    }


    public void setTabListener(TabListener listener) {
        this.listener = listener;
    }


    public void reload(){
        loadData();
    }


    /**
     * Does nothing here. FragmentSalerTabBidding overrides it to drop a row by id.
     */
    public void onRequestRemoved(String reqid) {

    }
    public void clearData() {
        // Empties the list and shows the empty state. A NullPointerException, as when no adapter
        // has been bound yet, is printed and skips the remaining steps.
        try {
            dataList.clear();
            listView.invalidateViews();
            listAdapter.notifyDataSetChanged();
            showNoData();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }
}
