/*
 * Hosts the seller side as four list tabs in a TabLayout bound to a ViewPager, and keeps each tab
 * title's "(n)" count in step with server totals and with results from the screens the tabs open.
 * onCreateView builds the pager and its four child fragments in the order of the TAB_ constants.
 * It then resets the titles to zero and clears the static dataLoaded flag, so onStart fetches the
 * totals through DataLoader and onData writes them. Activity results and EventBus state events
 * become count moves, row removals, price updates or tab reloads, reached through the adapter's
 * child fragments by position.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.state.ActiveState;
import com.allebex.fgoods.state.EmptyState;
import com.allebex.fgoods.state.IdleState;
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.common.base.FragmentBase;
import com.allebex.fgoods.common.base.NamedEntity;
import com.allebex.fgoods.common.constants.ResultCodes;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.display.DensityUtil;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.ui.adapter.AdapterFragmentPagerNoRmove;
import com.allebex.fgoods.ui.adapter.DataLoader;
import com.allebex.fgoods.ui.base.ClickHandler;
import com.allebex.fgoods.ui.view.AtySubscribe;
import com.allebex.fgoods.ui.view.AtySubscribeEdit;
import com.allebex.fgoods.ui.view.MainActivity;
import com.allebex.fgoods.ui.view.yindao.WoLaiQiangYinDaoAty;
import com.allebex.fgoods.ui.widget.ViewPagerNoAnimation;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for its own buttons, as the DataLoader callback for the tab totals
 * and as the BiddingListener of the first tab.
 */
public class FragmentSaler extends FragmentBase implements View.OnClickListener, ResultCodes, DataLoader.DataCallback, ClickHandler,
        FragmentSalerTabBidding.BiddingListener {

    public static final String SELECTED_TAB_ARG = "intent_arg_selected_tab";
    public static final String RESULT_TAB_ARG = "intent_arg_result_tab";

    /**
     * Pager and tab positions. The fourth tab, at position 3, has no constant and is addressed by
     * the literal 3 throughout.
     */
    public static final int TAB_BIDDING = 0;
    public static final int TAB_QUOTED = 1;
    public static final int TAB_SUC = 2;

    private static final String TAG = "FragmentSalerRoot";

    /**
     * Written by onSaveInstanceState and static, so it is shared by every instance of this
     * fragment.
     */
    private static int lastSavedTab = -1;
    /**
     * Set in onData and cleared when initTabs resets the titles, so the counts are fetched again
     * whenever this fragment's view is rebuilt.
     */
    private static boolean dataLoaded = false;

    /**
     * Captured in onAttach. onClick casts it to MainActivity, so the host activity is expected to
     * be one.
     */
    private Context hostContext;

    private ViewPagerNoAnimation viewPager;
    private ArrayList<Fragment> fragments;

    /**
     * Created once per fragment instance and kept across view rebuilds. Every access to a child
     * tab goes through its getItem(position).
     */
    AdapterFragmentPagerNoRmove pagerAdapter;
    int currentTab = 0;

    private TabLayout tabLayout;
    private int tabIndex = 0;
    private boolean biddingRefreshPending = false;
    private boolean quotedRefreshPending = false;

    /**
     * Recorded by onRequestModified with the id of the last request whose count moved from the
     * first tab to the second.
     */
    boolean hasModifiedRequest = false;
    String modifiedReqId = null;

    private final int countBidding = 1;
    private final int countQuoted = 2;
    private final int countSuc = 3;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEvents();
        // Must stay paired with the unregister call in onDestroy, which is what stops onEvent
        // deliveries.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The order matters: the pager and its adapter must exist before initTabs, because
        // setupWithViewPager takes its tabs from that adapter.
        View viewSaler = inflater.inflate(R.layout.fragment_saler, container, false);
        initViewPager(viewSaler);
        initTabs(viewSaler);


        // Overwrites the shared ClickSource analytics labels each time this view is built,
        // replacing whatever another screen left there.
        ClickSource.source = "我要报价";
        ClickSource.followSource = "我要报价-完成关注";
        ClickSource.moduleName = "找货报价板块";
        return viewSaler;
    }

    /**
     * When true, the next show only clears this flag, and any pending tab selection waits for the
     * show after that.
     */
    private boolean skipNextHide = false;

    private void registerEvents() {

    }


    /**
     * Set by setPendingTab and applied by onHiddenChanged the next time the fragment is shown.
     */
    private boolean hasPendingTab = false;
    private int pendingTab = 0;

    private void initTabs(View v) {
        PrettyLogger.tag(TAG).logNoThrowable("initTabHorizonView :  com");
        tabLayout = (TabLayout) v.findViewById(R.id.saler_tablayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new SalerTabSelectedListener(this,viewPager));

        // Each tab gets a minimum width of a third of the screen width, so about three tabs fit
        // and the fourth is reached by scrolling in MODE_SCROLLABLE. For example, a width of 1080
        // gives 360 per tab. The loop reaches into the first four children of the tab strip, so it
        // needs all four pages.
        int width = (int) DensityUtil.getScreenWidth()/3;
        for(int i=0;i<4;i++){
            ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i)).setMinimumWidth(width);
        }

        tabLayout.getTabAt(0);

        // Titles start at a zero count. The count checks skip any tab that is missing.
        int count = tabLayout.getTabCount();
        if (count > 0) {
            tabLayout.getTabAt(0).setText("我来抢(0)");
        }
        if (count > 1) {
            tabLayout.getTabAt(1).setText("抢单中(0)");
        }
        if (count > 2) {
            tabLayout.getTabAt(2).setText("抢单成功(0)");
        }
        if (count > 3) {
            tabLayout.getTabAt(3).setText("抢单失败(0)");
        }
        dataLoaded = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Counts are fetched only between initTabs clearing dataLoaded and onData setting it
        // again. A restart that keeps the view does not refetch, and because the flag is static,
        // another instance can set it too.
        if (!dataLoaded) {
            new DataLoader(this).load();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Besides the pager, binds the switch and publish buttons to onClick. The four children are
     * added in the order bidding, quoted, success, failed, and the TAB_ constants and the literal
     * 3 rely on that order. Each child gets this fragment as its parent and its own count
     * listener. Only the first child also reports to onBiddingLoaded.
     */
    private void initViewPager(View v) {
        viewPager = (ViewPagerNoAnimation) v.findViewById(R.id.saler_tab_viewpager);
        TextView fsbPublish = (TextView) v.findViewById(R.id.textView7);
        View fsbSwitch = v.findViewById(R.id.buyer_switch2buyer);
        fsbSwitch.setOnClickListener(this);
        fsbPublish.setOnClickListener(this);

        // 添加四个子页面
        fragments = new ArrayList<>();
        FragmentSalerTabBidding fragmentSalerTabBidding = new FragmentSalerTabBidding();
        fragmentSalerTabBidding.setBiddingListener(this);
        fragmentSalerTabBidding.setParentFragment(this);
        fragmentSalerTabBidding.setTabListener(new SalerTabBiddingCountListener(this));
        fragments.add(fragmentSalerTabBidding);
        FragmentSalerTabQuoted fragmentSalerTabQuoted = new FragmentSalerTabQuoted();
        fragmentSalerTabQuoted.setParentFragment(this);
        fragmentSalerTabQuoted.setTabListener(new SalerTabGrabbingCountListener(this));
        fragments.add(fragmentSalerTabQuoted);
        FragmentSalerTabSuc fragmentSalerTabSuc = new FragmentSalerTabSuc();
        fragmentSalerTabSuc.setParentFragment(this);
        fragmentSalerTabSuc.setTabListener(new SalerTabSucCountListener(this));
        fragments.add(fragmentSalerTabSuc);
        FragmentSalerTabFailed fragmentSalerTabFailed = new FragmentSalerTabFailed();
        fragmentSalerTabFailed.setParentFragment(this);
        fragmentSalerTabFailed.setTabListener(new SalerTabFailedCountListener(this));
        fragments.add(fragmentSalerTabFailed);

        // On a rebuilt view, the adapter made earlier is reused and attached to the new pager.
        if (pagerAdapter == null) {
            pagerAdapter = new AdapterFragmentPagerNoRmove(getChildFragmentManager(), fragments);
        }
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new SalerPageChangeListener(this));

    }

    // 清空子Fragment管理器的引用
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // The private field "mChildFragmentManager" is nulled by reflection. A missing or inaccessible field is
            // rethrown unchecked, so a field rename makes this callback crash instead of passing
            // silently.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onClick(View v) {
        // The switch button asks MainActivity to switch sides with argument 1. The publish text
        // view and the two subscribe buttons open their screens only when the app's checkLogin
        // passes for the host activity.
        switch (v.getId()) {
            case R.id.buyer_switch2buyer:
                ((MainActivity) hostContext).switchBuyerSaler(1);
                EventReporter.reportEvent(context, "我要找货");
                break;
            case R.id.textView7:
                if (FGoodsApp.getInstance().checkLogin(getActivity())) {
                    startActivityInContext(context, AtySubscribeEdit.class);
                    EventReporter.reportEvent(context, "我要报价-点击关注");
                }
                break;
            case R.id.fsb_subscrib_tv: // 报价界面的关注按钮
            case R.id.fsq_subscrib_tv: // 抢单中界面的关注按钮
                if (FGoodsApp.getInstance().checkLogin(getActivity())) {
                    startActivityInContext(hostContext, AtySubscribe.class, false);
                }
                break;
        }
    }

    // 更新对应tab标题中的数量
    public void updateTabCount(int index, String text) {
        // Rebuilds the whole title from the fixed label for that position plus the text in
        // parentheses. For example, index 1 with "4" gives the quoted tab's label followed by
        // "(4)". Indexes outside 0 to 3 change nothing. decrementTabCount and incrementTabCount
        // later parse this same "(n)" form back out.
        TabLayout.Tab myTab = tabLayout.getTabAt(index);
        if (index == TAB_BIDDING) {
            myTab.setText("我来抢(" + text + ")");
        } else if (index == TAB_QUOTED) {
            myTab.setText("抢单中(" + text + ")");
        } else if (index == TAB_SUC) {
            myTab.setText("抢单成功(" + text + ")");
        } else if (index == 3) {
            myTab.setText("抢单失败(" + text + ")");
        }

    }

    /**
     * Dispatches on the request code of the screen that returned and acts only on RESULT_OK. For
     * codes 7, 13, 21 and 22 it reads extras, so the data Intent must be non-null. Code 3 selects
     * the first tab. Code 7 moves one count from the first tab to the second. Codes 13 and 22
     * handle withdrawals or price changes in the quoted tab. Code 21 handles ignore, grab or price
     * change results from the bidding list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PrettyLogger.logNoThrowable("fooo activity result ....");
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                if (Activity.RESULT_OK == resultCode) {
                    tabLayout.getTabAt(0).select();
                }
                break;
            case 7:
                if (Activity.RESULT_OK == resultCode) {
                    String outID = data.getStringExtra("INTENT_ARG_RESULT_SUC_REQID");
                    onRequestModified(outID);
                }
                break;

            case 13:
                if (Activity.RESULT_OK == resultCode) {
                    // 抢单中取消，把抢单的行删除
                    String cancelReqId = data.getStringExtra("INTENT_ARG_RESULT_WIDTHDRAW_SUC_REQID");
                    // A non-empty withdraw id lowers the quoted count by one and removes that row
                    // from the quoted tab. Without one, the result is read as a price change for
                    // the same tab.
                    if (!TextUtils.isEmpty(cancelReqId)) {
                        decrementTabCount(1);
                        ((FragmentSalerTabQuoted)pagerAdapter.getItem(1)).removeItem(cancelReqId);
                    }
                    // 抢单界面修改价钱的报价成功
                    else {

                        String reqID = data.getStringExtra("intent_arg_result_modify_price_reqid");
                        String price = data.getStringExtra("intent_arg_result_modify_suc_price");
                        updatePrice(reqID, price);
                    }
                }
                break;

            case 21:
                if (Activity.RESULT_OK == resultCode) {
                    // 忽略，成功
                    String ignoreID = data.getStringExtra("INTENT_ARG_RESULT_IGNORE_SUC_REQID ");
                    // An ignore id removes the row from the bidding tab, and that tab then
                    // rewrites the first title itself. Otherwise, a non-empty modified price
                    // updates the quoted row, and without one the request counts as grabbed and
                    // moves from the first tab to the second.
                    if (!TextUtils.isEmpty(ignoreID)) {
                        ((FragmentSalerTabBase)pagerAdapter.getItem(TAB_BIDDING)).onRequestRemoved(ignoreID);
                    } else {
                        String outID = data.getStringExtra("INTENT_ARG_RESULT_GET_SUC_REQID"); // 抢单成功
                        String modifyedPrice = data.getStringExtra("INTENT_ARG_RESULT_MODIFY_SUC_PRICE"); // 改价成功
                        if (!TextUtils.isEmpty(modifyedPrice)) {
                            updatePrice(outID, modifyedPrice);
                        } else {
                            onRequestModified(outID);
                        }
                    }
                }
                break;

            case 22:
                if (Activity.RESULT_OK == resultCode) {
                    PrettyLogger.tag(TAG).logNoThrowable("onActivityResult : 修改价钱成功 ");
                    String outID = data.getStringExtra("intent_arg_result_modify_price_reqid");
                    String price = data.getStringExtra("intent_arg_result_modify_suc_price");
                    updatePrice(outID, price);
                }
                break;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the current tab in the bundle under "saveTabIndex" and in the static lastSavedTab
        // before the superclass saves its own state.
        outState.putInt("saveTabIndex", currentTab);
        PrettyLogger.logNoThrowable("FragmentSalerRootsavindex " + currentTab);
        lastSavedTab = currentTab;
        super.onSaveInstanceState(outState);
    }


    private void reloadData() {
        hideLoading();
    }

    @Override
    protected void onSessionReady() {

    }

    /**
     * Only records the tab. The selection is deferred until onHiddenChanged reports the fragment
     * as shown, where tab must be a position from 0 to 3.
     */
    public void setPendingTab(int tab) {
        hasPendingTab = true;
        this.pendingTab = tab;
    }

    public void setSkipNextHide(boolean skip) {
        this.skipNextHide = skip;
    }

    /**
     * On each show, this either consumes a set skipNextHide flag or applies and then clears the
     * pending tab. A skipped show therefore keeps the pending tab for the next one. Hiding only
     * logs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // 我要报价隐藏时
            PrettyLogger.tag(TAG).logNoThrowable("fooo hide saler hide = true");
        } else {
            PrettyLogger.tag(TAG).logNoThrowable("fooo hide saler hide = false");
            if(skipNextHide){
                skipNextHide = false;
            }else{
                if (hasPendingTab) {
                    tabLayout.getTabAt(pendingTab).select();
                }
                hasPendingTab = false;
            }

        }
    }

    @Override
    public void onData(Map<String, Object> data) {
        // Set before parsing, so even totals that fall back to zero count as loaded until initTabs
        // runs again.
        dataLoaded = true;

        // Each total is read by key and converted with toString. A missing key yields null, and
        // the resulting exception, like any other, falls back to "0". For example, a map holding
        // only BIDDING=5 gives the first tab 5 and the other three 0.
        try {
            updateTabCount(TAB_BIDDING, data.get("BIDDING").toString());
        } catch (Exception ex) {
            updateTabCount(TAB_BIDDING, "0");
        }

        try {
            updateTabCount(TAB_QUOTED, data.get("BIDDED").toString());
        } catch (Exception ex) {
            updateTabCount(TAB_QUOTED, "0");
        }

        try {
            updateTabCount(TAB_SUC, data.get("VICTORY").toString());
        } catch (Exception ex) {
            updateTabCount(TAB_SUC, "0");
        }

        try {
            updateTabCount(3, data.get("LOSE").toString());
        } catch (Exception ex) {
            updateTabCount(3, "0");
        }
    }

    final boolean canSubscribe() {
        return FGoodsApp.getInstance().checkCertification(getActivity());
    }


    /**
     * Parses the number between the first "(" and the first ")" of the current title, lowers it by
     * one with a floor of zero, and writes it back with the tab's label. For example, 3 becomes 2
     * and 0 stays 0. Only positions 0 and 1 are rewritten. The title must keep the "(n)" form that
     * initTabs and updateTabCount set.
     */
    private void decrementTabCount(int tabIndex) {
        String str = tabLayout.getTabAt(tabIndex).getText().toString();
        int lll = str.indexOf("(");
        int rrr = str.indexOf(")");
        String count = str.substring(lll + 1, rrr);
        int intCount = Integer.valueOf(count);
        if (intCount > 0) {
            --intCount;
        } else {
            intCount = 0;
        }
        switch (tabIndex) {
            case TAB_BIDDING:
                tabLayout.getTabAt(TAB_BIDDING).setText("我来抢(" + intCount + ")");
                break;

            case TAB_QUOTED:
                tabLayout.getTabAt(TAB_QUOTED).setText("抢单中(" + intCount + ")");
                break;
        }
    }

    /**
     * Uses the same parsing as decrementTabCount but with no upper bound, so 3 becomes 4. Only the
     * quoted tab at position 1 is rewritten, and any other position is read and left unchanged.
     */
    private void incrementTabCount(int tabIndex) {
        String str = tabLayout.getTabAt(tabIndex).getText().toString();
        int lll = str.indexOf("(");
        int rrr = str.indexOf(")");
        String count = str.substring(lll + 1, rrr);
        int intCount = Integer.valueOf(count);
        ++intCount;
        switch (tabIndex) {
            case TAB_QUOTED:
                tabLayout.getTabAt(TAB_QUOTED).setText("抢单中(" + intCount + ")");
                break;
        }
    }

    private String joinIds(List<String> ids) {
        String joinedIds = "";
        for (String subcribeId : ids) {
            joinedIds += subcribeId + ",";
        }
        return joinedIds.substring(0, joinedIds.length() - 1);
    }


    @Override
    public void onState(int state) {

    }

    // 抢单成功后：我来抢数量减一，抢单中数量加一
    private void onRequestModified(String reqid) {
        // The counts change locally here, without refetching the totals through DataLoader.
        hasModifiedRequest = true;
        modifiedReqId = reqid;
        decrementTabCount(TAB_BIDDING); // 我来抢--
        incrementTabCount(TAB_QUOTED); // 抢单中数量++

    }

    /**
     * Position 1 must hold a FragmentSalerTabQuoted, which the order in initViewPager ensures.
     */
    private void updatePrice(String reqId, String price) {
        ((FragmentSalerTabQuoted)pagerAdapter.getItem(1)).updatePrice(reqId, price);
    }

    public void refreshQuoted() {
        // Only selects the quoted tab and loads nothing itself.
        tabLayout.getTabAt(TAB_QUOTED).select();
    }

    /**
     * Delivered by EventBus between register in onCreate(Bundle) and unregister in onDestroy(). IdleState reloads
     * tabs 1 and 2, ActiveState reloads tab 0, EmptyState reloads tab 1, and other entities are
     * ignored.
     */
    public void onEvent(NamedEntity entity) {
        PrettyLogger.tag(TAG).logNoThrowable("onEvent : event in saler");
        if (entity instanceof IdleState) {
            PrettyLogger.tag(TAG).logNoThrowable("onEvent : event in saler 11111111111");
            FragmentSalerTabBase salerTabBidding = (FragmentSalerTabBase) pagerAdapter.getItem(TAB_QUOTED);
            salerTabBidding.reload();

            FragmentSalerTabBase salerTabBidding2 = (FragmentSalerTabBase) pagerAdapter.getItem(TAB_SUC);
            salerTabBidding2.reload();
        } else if(entity instanceof ActiveState){
            // 更新我来抢数据
            PrettyLogger.tag(TAG).logNoThrowable("onEvent : event in saler 22222222222");
            FragmentSalerTabBase salerTabBidding = (FragmentSalerTabBase) pagerAdapter.getItem(TAB_BIDDING);
            salerTabBidding.reload();
        }else if(entity instanceof EmptyState){
            PrettyLogger.tag(TAG).logNoThrowable("onEvent : event in saler 33333333333");
            FragmentSalerTabBase fragmentSalerTabQuoted = (FragmentSalerTabBase) pagerAdapter.getItem(TAB_QUOTED);
            fragmentSalerTabQuoted.reload();

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onBiddingLoaded() {
        // The guide opens only while tab 0 is current, isVisible() holds, the preference flag is true and
        // tab 0 has rows. Nothing here clears the flag, so every such load opens it again.
        if(currentTab==0 && isVisible()){
            //如果是第一次进入我来抢 显示引导页
            if(SharedPrefsUtils.getBoolean(context,"SalerTabBiddingYinDaoFlag") && (((FragmentSalerTabBase) pagerAdapter.getItem(0))).dataList.size()>0){
                startActivityInContext(context, WoLaiQiangYinDaoAty.class);
            }
        }
    }

}
