/*
 * Runs the buyer home screen, which has three order tabs (finding, confirmed, expired/canceled)
 * hosted as child fragments in a pager linked to a TabLayout. onCreateView builds the views, tabs
 * and animations, and onStart starts a DataLoader whose onData or onState callback writes the
 * order counts into the tab titles. Selecting a tab updates the layout visibility and starts an
 * HTTP load for that tab. The loadingFinding and loadingSuc flags keep loads from overlapping
 * until resetLoading clears them. Pending-tab and ignore-select state is applied when the fragment
 * becomes visible again.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.base.FragmentBase;
import com.allebex.fgoods.common.base.NamedEntity;
import com.allebex.fgoods.common.constants.ResultCodes;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.ResponseHandler;
import com.allebex.fgoods.common.utils.display.DensityUtil;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.state.ClosedState;
import com.allebex.fgoods.state.PendingState;
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.ui.adapter.AdapterFragmentPagerNoRmove;
import com.allebex.fgoods.ui.adapter.DataLoader;
import com.allebex.fgoods.ui.adapter.SucOrderAdapter;
import com.allebex.fgoods.ui.view.ActivityFillInOrderInfo;
import com.allebex.fgoods.ui.view.MainActivity;
import com.allebex.fgoods.ui.view.yindao.BuyerSucYinDaoAty;
import com.allebex.fgoods.ui.view.yindao.FinddingGoodsYinDaoAty2;
import com.allebex.fgoods.ui.widget.ViewPagerNoAnimation;
import com.allebex.fgoods.ui.widget.floatactionbutton.FloatingActionButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 买家主页Fragment.
 * <ul>
 * <li>该Fragment为MainActivity下的Fragment，整个是买家的主页。</li>
 * <li>“我要报价”，转向卖家页面。</li>
 * <li>“我要找货”，进入找货页面。</li>
 * <li>买家发布的找货单用Tab分成：“找货中”，“已确认”，“已失效”三个标签。</li>
 * </ul>
 */
public class FragmentBuyer extends FragmentBase implements
        TabLayout.OnTabSelectedListener, View.OnClickListener, ResultCodes, DataLoader.DataCallback, FragmentBuyerTabFindding.OnCountListener, FragmentBuyerTabSuc.OnDataLoadedListener {

    /**
     * Class name used as the tag for this class's log lines.
     */
    final String logTag = this.getClass().getSimpleName();
    /**
     * Public intent-extra keys; nothing in this class reads them.
     */
    public static final String ARG_SELECTED_TAB = "intent_arg_selected_tab";
    public static final String ARG_REQ_ID = "intent_arg_reqid";

    // 切换到卖家的布局
    private RelativeLayout switchToSalerLayout;

    private int unusedState;

    /**
     * Fragment用到的view
     */
    private View rootView;

    /**
     * Set in onAttach and used as the Context for system services, event reporting, requests and
     * adapters, so view setup must run after attach.
     */
    Context context3;
    /**
     * 查询到的找货订单
     */
    List<Map<String, String>> orders;
    /**
     * 查询到的已确认订单
     */
    List<Map<String, String>> salerItems;

    /**
     * 无找货时显示的布局
     */
    private LinearLayout findLayout;
    /**
     * 已确认列表为空时显示的布局
     */
    private LinearLayout emptyLayout;

    private FrameLayout progressLayout;
    /**
     * 找货单指示器的布局
     */
    private LinearLayout indicatorLayout;
    private ViewPager viewPager;
    /**
     * ViewPager的Adapter
     */
    AdapterFragmentPagerNoRmove pagerAdapter;
    /**
     * Not written by this class; the tab fragments are kept in tabFragments instead.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * Tab当前位置
     */
    int currentTab = 0;

    private int unusedIndex = 0;

    /**
     * 是否有未进行的Tab切换
     */
    private boolean hasPendingTab = false;
    /**
     * 准备进行的Tab编号
     */
    private int pendingTab = 0;
    /**
     * 是否屏蔽Tab选择事件
     */
    private boolean ignoreTabSelect = false;

    /**
     * 是否正在载入找货数据
     */
    private volatile boolean loadingFinding = false;
    /**
     * 是否正在载入已确认数据
     */
    private volatile boolean loadingSuc = false;
    private boolean unusedFlagQ = false;
    /**
     * 需要刷新状态
     */
    private boolean needRefresh = false;
    private boolean unusedFlagZ = false;

    private  final int TYPE_SUC = 1;
    private  final int TYPE_FINDING = 2;
    private  final int RESULT_REFRESH = 6;
    private  final int TYPE_OTHER = 3;

    /**
     * Pager holding the three tab fragments, in the order finding (0), confirmed (1),
     * expired/canceled (2), which matches the TabLayout positions.
     */
    private ViewPagerNoAnimation tabViewPager;

    /**
     * Same list instance handed to pagerAdapter, so removing an element here changes what the
     * adapter serves after notifyDataSetChanged.
     */
    private ArrayList<Fragment> tabFragments;
    private FragmentBuyerTabExpiredandCanceled expiredTab;

    private ListView listView;
    private SucOrderAdapter listAdapter;

    private Button actionButton;
    TabLayout tabLayout;
    FloatingActionButton floatButton;

    /**
     * 渐变动画
     */
    private Animation fadeAnimation;
    /**
     * 缩放动画
     */
    private Animation scaleAnimation;
    /**
     * 渐变动画和缩放动画的组合动画
     */
    private AnimationSet animationSet;
    /**
     * 保存Tab位置的key
     */
    private static final String SAVE_TAB_INDEX = "save_tab_index";
    /**
     * Static copy of the saved tab, kept alongside the bundle value written in onSaveInstanceState().
     */
    private static int savedTabIndex = -1;
    /**
     * Tab数量数据是否加载完毕
     */
    private static boolean dataLoaded = false;

    /**
     * 页面切换监听器
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new BuyerPageChangeListener(this);
    /**
     * Error-dialog listener bound to this fragment, passed to utils.handle by queryOrders.
     */
    private ResponseHandler.Callback loadCallback = new BuyerErrorDialogListener(this);

    public FragmentBuyer() {
        // Required empty public constructor
    }

    /**
     * Stores the attaching context before any view is created, because initTabLayout and the click
     * handlers depend on context3.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        context3 = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initState();
    }

    private void initState() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        View v = inflater.inflate(R.layout.fragment_buyer, container, false);
        rootView = v;

        // Order matters: initViews sets tabViewPager's adapter before initTabLayout calls
        // setupWithViewPager, which builds the tabs from that adapter.
        initViews(v);
        initTabLayout(v);
        initAnimations();

        // Sets the shared static analytics source and module; onClick overwrites the source later
        // to tell the two publish buttons apart.
        ClickSource.source = "我要找货";
        ClickSource.moduleName = "找货报价板块";
        return v;
    }

    private void initViews(View v) {
        switchToSalerLayout = (RelativeLayout) v.findViewById(R.id.saler_switch2saler);
        switchToSalerLayout.setOnClickListener(this);

        // Each tab fragment gets this fragment as its parent and its own listener object, and the
        // second tab also reports finished loads back through onDataLoaded.
        tabViewPager = (ViewPagerNoAnimation) v.findViewById(R.id.buyer_tab_viewpager);
        ImageView findGoods = (ImageView)v.findViewById(R.id.find_goods_text);
        findGoods.setOnClickListener(this);

        tabFragments = new ArrayList<Fragment>();

        FragmentBuyerTabFindding tab1 = new FragmentBuyerTabFindding();
        tab1.setParentFragment(this);
        tab1.setTabListener(new BuyerFindingTabListener(this));
        tabFragments.add(tab1);
        FragmentBuyerTabSuc tab2 = new FragmentBuyerTabSuc();
        tab2.setParentFragment(this);
        tab2.setLoadListener((FragmentBuyerTabSuc.OnDataLoadedListener) this);
        tab2.setTabListener(new BuyerSucTabListener(this));
        tabFragments.add(tab2);
        expiredTab = new FragmentBuyerTabExpiredandCanceled();
        expiredTab.setParentFragment(this);
        expiredTab.setTabListener(new BuyerExpiredTabListener(this));
        tabFragments.add(expiredTab);

        // The adapter is built only while the field is null, so when the view is recreated the
        // existing adapter is reused and only set on the new pager.
        if (pagerAdapter == null) {
            pagerAdapter = new AdapterFragmentPagerNoRmove(this.getChildFragmentManager(), tabFragments);
        }
        tabViewPager.setAdapter(pagerAdapter);
    }

    /**
     * 通过反射将Fragment中名为mChildFragmentManager的字段置空
     */
    @Override
    public void onDetach() {
        // After the normal detach, reflection sets the support Fragment's private child fragment
        // manager field to null, so this instance no longer holds that manager. If the field is
        // missing or cannot be written, the error is rethrown unchecked and the detach fails.
        final String childFragmentManager = "mChildFragmentManager";
        super.onDetach();

        try {
            Field childFragmentManagerField = Fragment.class.getDeclaredField(childFragmentManager);
            childFragmentManagerField.setAccessible(true);
            childFragmentManagerField.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 初始化TabLayout
     * @param view
     */
    private void initTabLayout(View view) {

        //获取屏幕信息
        WindowManager wm = (WindowManager) context3.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth() / 2;
        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);

        // Gravity value 0 is TabLayout.GRAVITY_FILL, so fixed-mode tabs share the bar width
        // equally.
        tabLayout.setTabGravity(0);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(tabViewPager);
        // Replaces the selection listener that setupWithViewPager installed, so pager syncing on
        // tab taps depends on BuyerTabSelectedListener, which receives the pager.
        tabLayout.setOnTabSelectedListener(new BuyerTabSelectedListener(this, tabViewPager));
        // dataLoaded is static and shared by all instances; resetting it here makes the next
        // onStart reload the tab counts after each view creation.
        dataLoaded = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The counts load once per view creation; onData sets dataLoaded, while onState leaves it
        // false so a later start retries.
        if (!dataLoaded) {
            DataLoader loader = new DataLoader(this);
            loader.load();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Both publish buttons first check certification and record a click source ("right bottom" or
     * "right top") in the analytics event, then post ClosedState on the EventBus. Only the
     * top-right image also requests location permission, and only it treats an exception from the
     * certification check as "not certified".
     */
    @Override
    public void onClick(View v) {
        JSONObject jsonObject;

        switch (v.getId()) {
            case R.id.buyer_find_floatab:
                boolean b = FGoodsApp.getInstance().checkCertification(getActivity());

                if (b) {
                    ClickSource.source = "右下角";
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("点击来源", ClickSource.source);
                        EventReporter.reportEvent(context3, "发布找货-添加", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post(new ClosedState());
                }

                break;
            case R.id.saler_switch2saler:
                // 转向卖家首页
                ((MainActivity)context3).switchBuyerSaler(2);
                EventReporter.reportEvent(context3, "我要报价");
                break;
            case R.id.find_goods_text:
                boolean certified;
                try {
                    certified = FGoodsApp.getInstance().checkCertification(getActivity());
                } catch (Exception e) {
                    certified = false;
                }

                if (certified) {
                    ClickSource.source = "右上角";
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("点击来源", ClickSource.source);
                        EventReporter.reportEvent(context3, "发布找货-添加", jsonObject);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }

                    requestLocationPermission();
                    EventBus.getDefault().post(new ClosedState());
                }
                break;
            default:
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 posts ClosedState whether the permission was granted or denied, so the
        // user's answer does not change what happens next.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意允许改权限
                    EventBus.getDefault().post(new ClosedState());
                }else {//用户拒绝了该权限
                    EventBus.getDefault().post(new ClosedState());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Position 0 shows the progress layout, reloads the finding list with state "A" and shows the
     * floating button. Position 1 hides the finding views, loads confirmed orders and hides the
     * indicator and floating button. Position 2 only logs. Every selection, including position 2,
     * then starts a DataLoader to refresh the counts in the tab titles.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();

        switch (position) {
            case 0:
                PrettyLogger.logNoThrowable("fooo select 0", new Object[0]);
                showProgressLayout();
                hideListViews();
                currentTab = position;
                loadFindingData("A");
                floatButton.setVisibility(View.VISIBLE);
                logStart();

                break;
            case 1:
                PrettyLogger.logNoThrowable("fooo select 1", new Object[0]);
                hideSucViews();
                currentTab = position;
                loadSucData();
                indicatorLayout.setVisibility(View.INVISIBLE);
                floatButton.setVisibility(View.INVISIBLE);
                break;
            case 2:
                PrettyLogger.logNoThrowable("fooo select 2", new Object[0]);

                break;
            default:
        }

        // 每次切换tab都去检测数据
        DataLoader loader = new DataLoader(this);
        loader.load();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Repeats the selection work for positions 0 and 1 so that tapping the current tab reloads it.
     * Unlike onTabSelected, it does not refresh the tab counts.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        switch (position) {
            case 0:
                PrettyLogger.logNoThrowable("fooo select 0", new Object[0]);
                showProgressLayout();
                hideListViews();
                currentTab = position;
                loadFindingData("A");
                floatButton.setVisibility(View.VISIBLE);
                logStart();

                break;
            case 1:
                hideSucViews();
                currentTab = position;
                loadSucData();
                indicatorLayout.setVisibility(View.INVISIBLE);
                floatButton.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        PrettyLogger.logNoThrowable(logTag + "走了onresume==============", new Object[0]);
        super.onResume();
    }

    @Override
    public void onPause() {
        PrettyLogger.logNoThrowable("fooo on pause", new Object[0]);
        super.onPause();

    }

    @Override
    public void onStop() {
        PrettyLogger.logNoThrowable("fooo on stop", new Object[0]);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        PrettyLogger.logNoThrowable("fooo on destroy ", new Object[0]);
        super.onDestroy();
    }

    /**
     * 加载找货中数据
     */
    private void loadFindingData(String state) {
        // A call made while a finding load is in flight is dropped. The flag is set before the
        // request and cleared only through resetLoading(TYPE_FINDING). With no network, a toast is
        // shown and the flag stays false, so a later call can retry.
        if (!loadingFinding) {
            if (isNetworkAvailable(context3)) {
                loadingFinding = true;
                showLoading();

                HttpRequester requester = HttpRequester.getInstance();
                RequestParams params = new RequestParams();
                // Requests page 1 with a page size of 200, sending the given STATE (callers pass
                // "A") and GLANCE "B".
                params.addBodyParameter("STATE", state);
                params.addBodyParameter("PINDEX", "1");
                params.addBodyParameter("PSIZE", Integer.toString(200));
                params.addBodyParameter("GLANCE", "B");

                requester.queryFindingOrders(params, new BuyerFindingCallback(this));
            } else {
                showToastResId(R.string.network_except);
                // 网络不可用
            }
        }
    }

    /**
     * Shows the progress layout and the order pager together and hides both empty layouts.
     */
    private void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        findLayout.setVisibility(View.GONE);
        if (viewPager != null) {
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据所在的tab设置控件的可见性
     */
    final void updateLayoutByTab() {
        // Used for empty results. Tab 0 shows the no-orders layout and progress and hides the
        // pager. Tab 1 shows only the empty layout. Other tabs are left unchanged.
        switch (currentTab) {
            case 0:
                findLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                if (viewPager != null) {
                    viewPager.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                emptyLayout.setVisibility(View.VISIBLE);
                findLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 加载已确认数据
     */
    private void loadSucData() {
        // Uses the same guard as loadFindingData with loadingSuc, cleared through
        // resetLoading(TYPE_SUC). Here showLoading runs before the flag is set, and it sends FLAG
        // "B", page 1, size 200.
        if (!loadingSuc) {
            if (isNetworkAvailable(context3)) {
                showLoading();
                loadingSuc = true;
                HttpRequester requester = HttpRequester.getInstance();

                RequestParams params = new RequestParams();
                params.addBodyParameter("FLAG", "B");
                params.addBodyParameter("PINDEX", "1");
                params.addBodyParameter("PSIZE", Integer.toString(200));

                requester.sendSucRequest(params, new BuyerSucCallback(this));
            } else {
                showToastResId(R.string.network_except);
                // 网络不可用
            }
        }
    }

    /**
     * 打开填写订单页面
     */
    private void openFillInOrder() {
        // Request code 2 routes the result to the publish-result branch of onActivityResult.
        Intent intent = new Intent();
        intent.setClass(context3, ActivityFillInOrderInfo.class);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2: with tab 0 current, RESULT_OK or RESULT_CANCELED reloads the finding list
        // directly. With another tab current, the same two codes select tab 0, whose listener then
        // reloads. Any other code, including RESULT_REFRESH (6), only sets needRefresh. Example:
        // currentTab 1 and RESULT_OK makes the first check false and the second true, so tab 0 is
        // selected. Request 23 marks the order whose CRTID comes back as commented in the
        // confirmed tab. Request 24 selects tab 1 and reloads pager item 1.
        switch (requestCode) {
            case 2:
                // 买家发布找货结果
                boolean resultBack = resultCode == Activity.RESULT_OK && currentTab == 0;
                resultBack |= resultCode == Activity.RESULT_CANCELED && currentTab == 0;
                if(resultBack) {
                    loadFindingData("A");
                } else {
                    resultBack = resultCode == Activity.RESULT_OK;
                    resultBack |= resultCode == Activity.RESULT_CANCELED;
                    if(resultBack) {
                        tabLayout.getTabAt(0).select();
                    } else if(resultCode == RESULT_REFRESH) {
                        needRefresh = true;
                    } else {
                        needRefresh = true;// 其它情况
                    }
                }
                break;
            case 23:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String crtid = data.getStringExtra("CRTID");
                    ((FragmentBuyerTabSuc)pagerAdapter.getItem(1)).markCommented(crtid);
                }
                break;
            case 24:
                if(resultCode == Activity.RESULT_OK) {
                    tabLayout.getTabAt(1).select();
                    ((FragmentSalerTabBase)pagerAdapter.getItem(1)).reload();
                }
                break;

            default:
        }
    }

    /**
     * The enable and disable helpers change the enabled, clickable and selected state of the tab
     * bar together.
     */
    private void disableTabs() {
        tabLayout.setEnabled(false);
        tabLayout.setClickable(false);
        tabLayout.setSelected(false);
    }

    private void enableTabs() {
        tabLayout.setEnabled(true);
        tabLayout.setClickable(true);
        tabLayout.setSelected(true);
    }

    /**
     * 隐藏加载提示并重置对应的加载状态
     * @param type
     */
    void resetLoading(int type) {
        // The loading indicator is hidden for any type, but only TYPE_SUC or TYPE_FINDING clear a
        // guard flag; TYPE_OTHER just hides the indicator.
        hideLoading();
        if (TYPE_SUC == type) {
            loadingSuc = false;
        } else if (TYPE_FINDING == type) {
            loadingFinding = false;
            PrettyLogger.logNoThrowable("loaddata boolean === " + loadingFinding, new Object[0]);
        }
    }

    /**
     * Selects the tab at index 1, which is the confirmed tab, and so fires onTabSelected for
     * position 1.
     */
    public void selectFirstTab() {
        tabLayout.getTabAt(1).select();
    }

    /**
     * 按订单数量重建指示器
     */
    public void refreshIndicators() {
        // Requires orders to be non-null. It builds one disabled indicator view per order and
        // enables only the first, e.g. 3 orders give 3 dots with dot 0 enabled. With no orders the
        // layout is hidden and left empty.
        if (orders.size() <= 0) {
            indicatorLayout.setVisibility(View.GONE);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
        }
        indicatorLayout.removeAllViews();

        LayoutInflater layoutInflater = ((AtyBase) context3).getLayoutInflater();
        // 当前Indicator的大小
        int sizeSelect = DensityUtil.dpToPx(6.0f);
        // 未选定状态的Indicator的大小
        int sizeOther = DensityUtil.dpToPx(6.0f);
        // Integer division: if dpToPx(6) returns 18 px, the side margin is 6 px; if it returns 16
        // px, the margin is 5 px.
        int margin = sizeOther / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sizeSelect, sizeOther);
        layoutParams.setMargins(margin, 0, margin, 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        for (int i = 0; i < orders.size(); i++) {
            View view = layoutInflater.inflate(R.layout.buyer_order_indicator, null);
            view.setEnabled(false);
            indicatorLayout.addView(view, layoutParams);
        }
        if (indicatorLayout.getChildCount() > 0) {
            indicatorLayout.getChildAt(0).setEnabled(true);
        }
    }

    /**
     * 删除orders中reqid的一条记录，更新ViewPager的Fragment
     *
     * @param reqid 要删除的订单的REQUIREID
     */
    public void removeOrder(String reqid) {
        // Scans every order without stopping at a match, so with duplicate REQUIREIDs the last
        // match is removed. The same index is removed from orders, tabFragments and the indicator
        // row, and the next indicator is highlighted unless the last one was removed. The tab
        // title is then set to the new count. The success toast shows even when no order matched.
        int del = -1;
        for (int i = 0; i < orders.size(); i++) {
            String req = orders.get(i).get("REQUIREID");
            if (reqid.equals(req)) {
                del = i;
            }
        }
        if (del != -1) {
            orders.remove(del);
            tabFragments.remove(del);
            indicatorLayout.removeViewAt(del);
            if(del < orders.size()) {
                updateIndicatorSelection(del);
            }
            pagerAdapter.notifyDataSetChanged();
            if (orders.size() <= 0) {
                // When the last order is removed, this switches to the empty layout for the
                // current tab.
                updateLayoutByTab();
            }
            tabLayout.getTabAt(0).setText("找货中(" + orders.size() + ")");
        }
        showToast("撤单成功");
    }

    /**
     * 更新选中的Indicator的大小和状态
     * @param selected
     */
    void updateIndicatorSelection(int selected) {
        // 当前Indicator的大小
        int xSize = DensityUtil.dpToPx(6.0f);
        // 未选定Indicator的大小
        int ySize = DensityUtil.dpToPx(6.0f);
        // Both sizes come from the same 6 dp, so the selected dot differs only by its enabled
        // state, not by its size. The loop expects at least orders.size() indicator children.
        int margin = xSize / 3;
        LinearLayout.LayoutParams paramSelect = new LinearLayout.LayoutParams(xSize, xSize);
        paramSelect.setMargins(margin, 0, margin, 0);
        paramSelect.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout.LayoutParams paramOther = new LinearLayout.LayoutParams(ySize, ySize);
        paramOther.setMargins(margin, 0, margin, 0);
        paramOther.gravity = Gravity.CENTER_VERTICAL;
        for (int i = 0 ; i < orders.size() ; i++) {
            if (selected != i) {
                indicatorLayout.getChildAt(i).setLayoutParams(paramOther);
                indicatorLayout.getChildAt(i).setEnabled(false);
            } else {
                indicatorLayout.getChildAt(i).setLayoutParams(paramSelect);
                indicatorLayout.getChildAt(i).setEnabled(true);
            }
        }
    }

    /**
     * 使用loadCallback处理请求
     *
     * @param param 参数
     */
    public void queryOrders(Map<String, Object> param) {
        // Passes the parameter map to utils.handle with loadCallback, using context3 and false as
        // the final argument.
        utils.handle(loadCallback, context3, param, false);
    }

    /**
     * 接收事件，PendingState时刷新找货数据
     *
     * @param event 事件
     */
    public void onEvent(NamedEntity event) {
        PrettyLogger.logNoThrowable("fooo received event ", new Object[0]);
        // Only PendingState reloads the finding list; other NamedEntity events are only logged.
        if (event instanceof PendingState) {
            refreshFinding();
        }
    }

    /**
     * Goes through the same loadingFinding guard, so a refresh while a load is running is ignored.
     */
    public void refreshFinding() {
        loadFindingData("A");
    }

    /**
     * 初始化渐变、缩放动画
     */
    private void initAnimations() {
        PrettyLogger.tag(logTag).logNoThrowable("fooo init anim", new Object[0]);
       AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
       // Fade from 10% to full opacity and scale from zero to full size around the view centre,
       // each 500 ms with the same accelerate-decelerate interpolator.
       fadeAnimation = new AlphaAnimation(0.1f, 1.0f);
       fadeAnimation.setDuration(500);
       fadeAnimation.setInterpolator(interpolator);
        scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setInterpolator(interpolator);
        // The listener is attached only to the fade, so its callbacks follow the fade's timing
        // rather than the set's.
        fadeAnimation.setAnimationListener(new BuyerAnimationListener(this));
        // AnimationSet(false) lets each child keep its own interpolator instead of sharing one set
        // by the set.
        animationSet = new AnimationSet(false);
        animationSet.addAnimation(fadeAnimation);
        animationSet.addAnimation(scaleAnimation);
    }

    private void logStart() {
        PrettyLogger.logNoThrowable("fooo onstart flabanim", new Object[0]);
    }

    final void refreshSalerList() {
        // The adapter is created once over the salerItems list present at that time; later calls
        // only notify it and switch between the list and the empty layout based on salerItems'
        // size.
        if (listAdapter == null) {
            listAdapter = new SucOrderAdapter(context3, salerItems);
            listView.setAdapter(listAdapter);
        }
        listAdapter.notifyDataSetChanged();
       if (salerItems.size() > 0) {
           listView.setVisibility(View.VISIBLE);
           emptyLayout.setVisibility(View.GONE);
       } else {
           listView.setVisibility(View.GONE);
           emptyLayout.setVisibility(View.VISIBLE);
       }
    }

    private void hideSucViews() {
        findLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    private void hideListViews() {
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    private void showProgressLayout() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The tab is saved both to the bundle and to the static savedTabIndex, and the static
        // value outlives this instance.
        outState.putInt(SAVE_TAB_INDEX, currentTab);
        savedTabIndex = currentTab;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onSessionReady() {
    }

    /**
     * Returns the live list, not a copy, so callers that change it also change what the pager
     * adapter holds.
     */
    public List<Fragment> getTabFragments() {
        return tabFragments;
    }

    /**
     * 选择进行的tab
     * @param selected
     */
    public void selectTab(int selected) {
        // Indices 0 to 2 are valid; selecting fires the selection listener.
        tabLayout.getTabAt(selected).select();
    }

    @Override
    public void onData(Map<String, Object> result) {
        PrettyLogger.tag(logTag).logNoThrowable("onSuc : " + result.toString(), new Object[0]);
        // Set first, so later calls to onStart() skip the count load.
        dataLoaded = true;

        try {
            setTabCount(0, result.get("OFFERING").toString());
        } catch (Exception e) {
            setTabCount(0, "0");
        }

        try {
            setTabCount(1, result.get("CONFIRMED").toString());
        } catch (Exception e) {
            setTabCount(1, "0");
        }

        int expiredCount = Integer.valueOf(result.get("EXPIRED").toString()) + Integer.valueOf(result.get("CANCELED").toString());

        try {
            setTabCount(2, Integer.toString(expiredCount));
        } catch (Exception  e) {
            setTabCount(2, "0");
        }

    }

    @Override
    public void onState(int state) {
        // Any reported state sets all three titles to 0. dataLoaded is not set here, so the next
        // onStart() call tries the load again.
        setTabCount(0, "0");
        // All three titles show 0 for any state value passed in.
        setTabCount(1, "0");
        setTabCount(2, "0");

    }

    /**
     * 设置挂起的tab
     * @param pendingTab
     */
    public void setPendingTab(int pendingTab) {
        // The tab is stored and not selected here; onHiddenChanged selects it the next time the
        // fragment is shown.
        hasPendingTab = true;
        this.pendingTab = pendingTab;
    }

    /**
     * 显示时判断是否打开找货引导页，并切换到挂起的Tab
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // On show, the finding guide screen opens only when tab 0 is current, the finding tab has
        // data, "finddingFlag" is false and "BuyerTabFindding2" is true. If ignoreTabSelect is
        // set, showing consumes that flag and leaves any pending tab for a later show. Otherwise
        // the pending tab is selected and the pending flag is cleared.
        super.onHiddenChanged(hidden);
        if (hidden) {
            // 隐藏
            PrettyLogger.tag(logTag).logNoThrowable("fooo hide", new Object[0]);
        } else {
        // 是否显示找货指引页
            if (currentTab == 0 && ((FragmentBuyerTabFindding)pagerAdapter.getItem(0)).getDataCount() > 0) {
                if (!SharedPrefsUtils.getBoolean(context, "finddingFlag")) {
                    if (SharedPrefsUtils.getBoolean(context, "BuyerTabFindding2")) {
                        // 可以显示引导页。
                        PrettyLogger.tag(logTag).logNoThrowable("fooo FragmentBuyer222222222222222222222222222", new Object[0]);
                        startActivityInContext(context, FinddingGoodsYinDaoAty2.class);
                    }
                }

            }

            // 显示出来后选择挂起的Tab
            if (ignoreTabSelect) {
                ignoreTabSelect = false;
            } else {
                if(hasPendingTab) {
                    tabLayout.getTabAt(pendingTab).select();
                }
                hasPendingTab = false;
            }
        }
    }

    /**
     * 设置Tab的名字
     * @param selected
     * @param count
     */
    public void setTabCount(int selected, String count) {
        // Index 0, 1 or 2 picks the finding, confirmed or expired title prefix, with the count in
        // parentheses; any other index changes nothing.
        TabLayout.Tab tab = tabLayout.getTabAt(selected);

        if (selected == 0) {
            tab.setText("找货中(" + count + ")");
        } else if (selected == 1) {
            tab.setText("已确认(" + count + ")");
        } else if (selected == 2) {
            tab.setText("已失效(" + count + ")");
        }
    }

    public void refreshSalerTab(int index) {
        ((FragmentSalerTabBase)pagerAdapter.getItem(index)).reload();
    }

    @Override
    public void onCountChanged(int count) {
        // Called by the finding tab so its title follows the number of finding orders.
        tabLayout.getTabAt(0).setText("找货中(" + count + ")");
    }

    public void setIgnoreTabSelect(boolean b) {
        ignoreTabSelect = b;
    }

    public boolean isIgnoreTabSelect() {
        return ignoreTabSelect;
    }

    /**
     * Reads the number between the first '(' and ')' of the third tab's title and adds one, e.g. a
     * title ending "(4)" becomes "(5)". It then reloads the expired fragment only if that fragment
     * is added.
     */
    public void increaseExpiredCount() {
        final Object tab = tabLayout.getTabAt(2).getText();
        int count = Integer.valueOf(tab.toString().substring(tab.toString().indexOf('(') + 1, tab.toString().indexOf(')'))) + 1;
        tabLayout.getTabAt(2).setText("已失效(" + String.valueOf(count) + ")");
        if (pagerAdapter.getItem(2).isAdded()) {
            ((FragmentBuyerTabExpiredandCanceled)pagerAdapter.getItem(2)).reload();
        }
    }

   @Override
   public void onDataLoaded() {
        // The confirmed-tab guide opens only when tab 1 is current, this fragment is visible,
        // "BuyerSucYinDaoFlag" is true and the confirmed tab's dataList has at least one entry.
        if(currentTab == 1 && isVisible()) {
            if(SharedPrefsUtils.getBoolean(context, "BuyerSucYinDaoFlag")) {
                if(((FragmentBuyerTabSuc)pagerAdapter.getItem(1)).dataList.size() > 0) {
                    startActivityInContext(context, BuyerSucYinDaoAty.class);
                }
            }
        }
   }
}
