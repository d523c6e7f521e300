/*
 * An Android screen with three tabs shows a seller's claimable, in-progress and successful orders
 * in one shared ListView. Selecting a tab records it as currentTab and starts a network request
 * whose callback passes the result to the matching apply method, which refills that tab's list,
 * attaches its adapter, updates the tab's count and shows or hides an empty-state layout. Which
 * tab onResume selects comes from a pending selectedTab/fromIntent pair set by onCreate,
 * onNewIntent, onActivityResult or onRestoreInstanceState, then from the static savedTab that
 * onSaveInstanceState writes.
 */
package com.allebex.fgoods.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.api.ApiClient;
import com.allebex.fgoods.event.RoleChangeEvent;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.ActivityConstants;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.ui.adapter.BiddingListAdapter;
import com.allebex.fgoods.ui.adapter.SalerQuotedListAdapter;
import com.allebex.fgoods.ui.adapter.SalerSucListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivitySaler extends AtyBase implements TabLayout.OnTabSelectedListener, ActivityConstants {
    /**
     * Extra key read in onCreate and onNewIntent; its value becomes the tab that the next onResume
     * selects.
     */
    public static final String ARG_SELECTED_TAB = "intent_arg_selected_tab";
    /**
     * Key that onActivityResult reads from the result intent for request codes 7 and 13.
     */
    public static final String ARG_RESULT_TAB = "intent_arg_result_tab";
    /**
     * Tab positions follow the order in which initTabs adds the tabs, and onTabSelected switches
     * on these same values.
     */
    public static final int TAB_CLAIM = 0;
    public static final int TAB_GRABBING = 1;
    public static final int TAB_SUCCESS = 2;

    /**
     * Tab whose list was last requested; onSaveInstanceState writes it to the bundle and to
     * savedTab.
     */
    private int currentTab = TAB_CLAIM;

    /**
     * selectedTab and fromIntent together form a pending tab request, which onResume uses and then
     * resets.
     */
    private int selectedTab = TAB_CLAIM;
    private boolean fromIntent = false;

    // Last tab saved by any instance; used when the activity comes back without an explicit tab
    private static int savedTab = -1;
    private final String logTag = "fooo AtySL";

    private TabLayout tabLayout;

    private ListView salerListView;
    private BiddingListAdapter claimAdapter;
    private SalerQuotedListAdapter grabbingAdapter;
    private SalerSucListAdapter successAdapter;
    /**
     * Each list is cleared and refilled in place, so an adapter built once on it sees new rows
     * when it is attached again.
     */
    private List<Map<String, String>> claimList;
    private ArrayList<Map<String, String>> grabbingList;
    private List<Map<String, String>> successList;
    private LinearLayout noBiddedTipsLayout;
    private LinearLayout noBiddingLayout;
    private LinearLayout noSuccessTipLayout;

    /**
     * Codes passed to showStateTips, each choosing one empty-state layout.
     */
    final private int noBiddingCode = 1,
            noBiddedCode = 2,
            noSuccessCode = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saler);
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("saveTabIndex");
            PrettyLogger.debug(logTag + "mCUeeten inde " + currentTab);
        }
        try {
            // getExtras() returns null when the intent carries no extras, and the resulting
            // exception is caught, leaving selectedTab at TAB_CLAIM; a missing key also gives 0,
            // which is TAB_CLAIM.
            selectedTab = getIntent().getExtras().getInt(ARG_SELECTED_TAB);
            PrettyLogger.debug(logTag + "mSif  inde " + selectedTab);
            // On a restore this stays false, so onRestoreInstanceState can put the saved tab in
            // its place.
            fromIntent = savedInstanceState == null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tabs are added unselected, so no load starts during creation; the first load comes from
        // onResume, after initViews has found the views that the apply methods use.
        initLists();
        initTabs();
        initViews();
        PrettyLogger.debug(logTag + " onCreate " + toString());
    }

    private void initLists() {
        if (claimList == null) {
            claimList = new ArrayList<>();
        }
        if (grabbingList == null) {
            grabbingList = new ArrayList<>();
        }
        if (successList == null) {
            successList = new ArrayList<>();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Set before the reads, so even if getExtras() throws, onResume still selects whatever
            // selectedTab holds.
            fromIntent = true;
            // If the intent has extras, the ARG_SELECTED_TAB value (0 when absent) replaces this
            // one on the next line.
            selectedTab = intent.getIntExtra("index", 0);
            selectedTab = intent.getExtras().getInt(ARG_SELECTED_TAB);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTabs() {
        tabLayout = (TabLayout) findViewById(R.id.saler_tablayout);
        tabLayout.setOnTabSelectedListener(this);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Both branches for each tab add it unselected.
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("我来抢");
        if (currentTab == TAB_CLAIM) {
            tabLayout.addTab(tab, false);
        } else {
            tabLayout.addTab(tab, false);
        }
        tab = tabLayout.newTab();
        tab.setText("抢单中");
        if (currentTab == TAB_GRABBING) {
            tabLayout.addTab(tab, false);
        } else {
            tabLayout.addTab(tab, false);
        }
        tab = tabLayout.newTab();
        tab.setText("抢单成功");
        if (currentTab == TAB_SUCCESS) {
            tabLayout.addTab(tab, false);
        } else {
            tabLayout.addTab(tab, false);
        }
    }

    /**
     * Tab choice order: requested tab first, then the tab saved by any instance, then TAB_CLAIM. The
     * tab must be 0–2, since getTabAt returns null otherwise.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PrettyLogger.debug(logTag + "fooo " + "111111111111");
        // TabLayout calls onTabReselected, which is empty here, when the chosen tab is already
        // selected, so resuming on the current tab does not fetch its list again.
        if (fromIntent) {
            PrettyLogger.debug(logTag + "fooo " + "222222222222");
            tabLayout.getTabAt(selectedTab).select();
        } else if (savedTab != -1) {
            PrettyLogger.debug(logTag + "fooo " + "333333333333");
            tabLayout.getTabAt(savedTab).select();
        } else {
            PrettyLogger.debug(logTag + "fooo " + "444444444444");
            tabLayout.getTabAt(TAB_CLAIM).select();
        }
        // After the reset, later resumes fall back to savedTab or TAB_CLAIM unless a new request
        // arrives first.
        selectedTab = TAB_CLAIM;
        fromIntent = false;
    }

    private void initViews() {
        salerListView = (ListView) findViewById(R.id.saler_all_lsitview);
        noBiddedTipsLayout = (LinearLayout) findViewById(R.id.saler_aty_no_bidded_tips_lly);
        noBiddingLayout = (LinearLayout) findViewById(R.id.saler_aty_no_bidding_lly);
        noSuccessTipLayout = (LinearLayout) findViewById(R.id.saler_aty_no_suc_tip_lly);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int tabPosition = tab.getPosition();
        // Any position other than 0–2 leaves currentTab unchanged and loads nothing.
        switch (tabPosition) {
            case TAB_CLAIM:
                currentTab = tabPosition;
                loadClaimList();
                break;
            case TAB_GRABBING:
                currentTab = tabPosition;
                loadGrabbingList();
                break;
            case TAB_SUCCESS:
                currentTab = tabPosition;
                loadSuccessList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void loadClaimList() {
        if (isNetworkAvailable(this)) {
            // The progress dialog shown here is dismissed by refresh.
            showProgressDialog();
            ApiClient apiClient = ApiClient.getInstance();
            com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
            params.addBodyParameter("STATE", "A");
            // Asks for page 1 with up to 200 rows, so no more than 200 entries reach the list.
            params.addBodyParameter("PINDEX", "1");
            params.addBodyParameter("PSIZE", "200");
            params.addBodyParameter("GLANCE", "C");
            apiClient.queryClaimList(params, new ClaimCallback(this));
        } else {
            showToast(R.string.network_except);
        }
    }

    private void loadSuccessList() {
        if (isNetworkAvailable(this)) {
            showProgressDialog();
            ApiClient apiClient = ApiClient.getInstance();
            com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
            // The success query sends FLAG where the other two queries send STATE, and gives PSIZE
            // as 200 through Integer.toString.
            params.addBodyParameter("FLAG", "S");
            params.addBodyParameter("PINDEX", "1");
            params.addBodyParameter("PSIZE", Integer.toString(200));
            apiClient.querySuccessList(params, new SuccessCallback(this));
        } else {
            showToast(R.string.network_except);
        }
    }

    private void loadGrabbingList() {
        if (isNetworkAvailable(this)) {
            showProgressDialog();
            ApiClient apiClient = ApiClient.getInstance();
            com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
            params.addBodyParameter("STATE", "A");
            params.addBodyParameter("PINDEX", "1");
            params.addBodyParameter("PSIZE", "200");
            apiClient.queryGrabbingList(params, new GrabbingCallback(this));
        } else {
            showToast(R.string.network_except);
        }
    }

    private void replaceFragment(Fragment fragment, String tag) {
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saler_switch2buyer:
                // Posts on the default EventBus; the event's handlers decide what switching to the
                // buyer role does.
                de.greenrobot.event.EventBus.getDefault().post(new RoleChangeEvent(1));
                break;
            case R.id.fsb_subscrib_tv:
            case R.id.fsq_subscrib_tv:
                navigateTo(AtySubscribe.class, false);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the tab text with its base label and the count in parentheses, for example index 1
     * with "5" gives "抢单中(5)"; any other index changes nothing.
     */
    public void setTabCount(int index, String text) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (index == TAB_CLAIM) {
            tab.setText("我来抢(" + text + ")");
        } else if (index == TAB_GRABBING) {
            tab.setText("抢单中(" + text + ")");
        } else if (index == TAB_SUCCESS) {
            tab.setText("抢单成功(" + text + ")");
        }
    }

    /**
     * Disabling TabLayout alone does not disable the tab views inside it, so each of them is
     * disabled as well.
     */
    public void disableTabs() {
        tabLayout.setEnabled(false);
        setTabViewsEnabled(false);
    }

    public void enableTabs() {
        tabLayout.setEnabled(true);
        setTabViewsEnabled(true);
    }

    private void setTabViewsEnabled(boolean enabled) {
        // The TabLayout's first child is the strip that holds one view per tab.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setEnabled(enabled);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PrettyLogger.debug("fooo " + "activity result ....");
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onResume, so for codes 7 and 13 the tab set here is
        // selected on resume, defaulting to TAB_CLAIM and TAB_GRABBING respectively.
        switch (requestCode) {
            case 7:
                if (RESULT_OK == resultCode) {
                    selectedTab = data.getIntExtra(ARG_RESULT_TAB, TAB_CLAIM);
                    fromIntent = true;
                }
                break;
            case 13:
                if (RESULT_OK == resultCode) {
                    selectedTab = data.getIntExtra(ARG_RESULT_TAB, TAB_GRABBING);
                    fromIntent = true;
                }
                break;
            case 3:
                if (RESULT_OK == resultCode) {
                    // onResume runs next with fromIntent false and selects savedTab if one is set,
                    // so the tab chosen here can be replaced.
                    tabLayout.getTabAt(TAB_CLAIM).select();
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("saveTabIndex", currentTab);
        PrettyLogger.debug(logTag + "savindex " + currentTab);
        // Static, so a later instance in the same process that resumes without a pending request
        // reopens this tab.
        savedTab = currentTab;
        super.onSaveInstanceState(outState);
    }

    /**
     * Hides the list and shows only the layout for the given code; an unknown code hides the list
     * and leaves the tip layouts as they were.
     */
    final void showStateTips(int state) {
        salerListView.setVisibility(View.GONE);
        switch (state) {
            case noBiddingCode:
                noBiddedTipsLayout.setVisibility(View.GONE);
                noSuccessTipLayout.setVisibility(View.GONE);
                noBiddingLayout.setVisibility(View.VISIBLE);
                break;
            case noBiddedCode:
                noBiddedTipsLayout.setVisibility(View.VISIBLE);
                noSuccessTipLayout.setVisibility(View.GONE);
                noBiddingLayout.setVisibility(View.GONE);
                break;
            case noSuccessCode:
                noBiddedTipsLayout.setVisibility(View.GONE);
                noSuccessTipLayout.setVisibility(View.VISIBLE);
                noBiddingLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void hideTips() {
        noBiddedTipsLayout.setVisibility(View.GONE);
        noBiddingLayout.setVisibility(View.GONE);
        noSuccessTipLayout.setVisibility(View.GONE);
    }

    /**
     * Counterpart of the showProgressDialog call in each load method.
     */
    final void refresh() {
        dismissProgressDialog();
    }

    void applyClaimData(Map<String, Object> result) {
        // The result must hold a list under "DATAS"; if it is null, addAll throws.
        List<Map<String, String>> datas = (List<Map<String, String>>) result.get("DATAS");
        claimList.clear();
        claimList.addAll(datas);

        if (claimList.size() <= 0) {
            showStateTips(noBiddingCode);
        } else {
            hideTips();
        }
        // The adapter is built once but attached on each load, because another tab may have put
        // its own adapter on the shared ListView.
        if (claimAdapter == null) {
            claimAdapter = new BiddingListAdapter(this, claimList);
        }
        salerListView.setAdapter(claimAdapter);

        // With 3 rows the tab reads "我来抢(3)".
        setTabCount(TAB_CLAIM, String.valueOf(datas.size()));
        salerListView.setVisibility(View.VISIBLE);

    }

    void applyGrabbingData(Map<String, Object> result) {
        ArrayList<Map<String, String>> datas = (ArrayList<Map<String, String>>) result.get("DATAS");
        PrettyLogger.debug("fooo " + datas.size());
        PrettyLogger.debug("fooo " + datas.toString());
        grabbingList.clear();
        grabbingList.addAll(datas);

        // Unlike the claim and success paths, the list is made visible only when it has rows.
        if (grabbingList.size() <= 0) {
            showStateTips(noBiddedCode);
        } else {
            salerListView.setVisibility(View.VISIBLE);
            hideTips();
        }

        if (grabbingAdapter == null) {
            grabbingAdapter = new SalerQuotedListAdapter(this, grabbingList, this);
        }
        salerListView.setAdapter(grabbingAdapter);
        setTabCount(TAB_GRABBING, String.valueOf(grabbingList.size()));
    }

    void applySuccessData(Map<String, Object> result) {
        List<Map<String, String>> datas = (List<Map<String, String>>) result.get("DATAS");
        successList.clear();
        successList.addAll(datas);
        // Same order as the other paths: refill in place, build the adapter once, then attach it
        // to the shared ListView.
        if (successAdapter == null) {
            successAdapter = new SalerSucListAdapter(this, successList);
        }
        salerListView.setAdapter(successAdapter);
        if (successList.size() > 0) {
            hideTips();
        } else {
            showStateTips(noSuccessCode);
        }
        // The count comes from the refilled list, so an empty result shows "抢单成功(0)".
        setTabCount(TAB_SUCCESS, String.valueOf(successList.size()));

        salerListView.setVisibility(View.VISIBLE);
    }

    /**
     * Public with a single View parameter, the form Android requires for click handlers named in
     * layout XML; both subscribe views open AtySubscribe.
     */
    public void onXmlClick(View view) {
        switch (view.getId()) {
            case R.id.saler_aty_subscrib_tv_a:
            case R.id.saler_aty_subscrib_tv_b:
                navigateTo(AtySubscribe.class);
                break;
            default:
                break;
        }
    }

    /**
     * As a tab of AtyMain it returns false, so AtyMain handles the key; opened on its own, super
     * handles it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // isChild() is true only when the activity is embedded in a parent activity.
        return !isChild() && super.onKeyDown(keyCode, event);
    }

    /**
     * Runs after onStart and before onResume. onCreate takes no launch tab on a restore, so the
     * saved tab is applied.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        PrettyLogger.debug("fooo AtySL onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // A tab requested earlier through onNewIntent or onActivityResult takes precedence
            // over the saved one.
            if (!fromIntent) {
                selectedTab = savedInstanceState.getInt("saveTabIndex");
                fromIntent = true;
            }
            PrettyLogger.debug(logTag + " onRestoreInstanceState " + currentTab);
        }
    }

    /**
     * Like onPause, onStop and onDestroy, this override only logs after calling super.
     */
    @Override
    protected void onStart() {
        super.onStart();
        PrettyLogger.debug("fooo AtySL onStart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        PrettyLogger.debug("fooo AtySL onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        PrettyLogger.debug("fooo AtySL onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PrettyLogger.debug("fooo AtySL onDestroy");
    }
}
