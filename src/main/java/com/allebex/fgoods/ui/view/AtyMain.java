/*
 * Hosts the main screen as an activity group with a four-tab bottom bar; selecting a tab embeds
 * one child activity's window into mainContainer through the local activity manager. Tab 1 (goods)
 * is gated by checkUserType and shows the buyer or saler screen according to currentRole,
 * optionally opened at a sub-tab held in a pending index that is used once. Role and sub-tab come
 * from EventBus events, notification extras read in onCreate and onNewIntent, or saved instance
 * state. Each of these ends in a tab being selected, by onResume or by select(), which drives
 * onTabSelected or onTabReselected to rebuild the content. The screen also handles the double-back
 * exit, a one-time app config load and routing by user state.
 */
package com.allebex.fgoods.ui.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.api.ApiClient;
import com.allebex.fgoods.event.BuyerTabEvent;
import com.allebex.fgoods.event.PopupRequestEvent;
import com.allebex.fgoods.event.RoleChangeEvent;
import com.allebex.fgoods.event.SalerTabEvent;
import com.allebex.fgoods.common.base.AppEvent;
import com.allebex.fgoods.common.base.AtyGrpBase;
import com.allebex.fgoods.common.base.lifecycle.AppLifecycleRegistry;
import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.ui.widget.FilterPopup;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class AtyMain extends AtyGrpBase implements TabLayout.OnTabSelectedListener {

    private TabLayout bottomTabLayout;
    private LinearLayout mainContainer = null;



    /**
     * Zero until the first back press, so the first press is always more than 2000 ms later and
     * only shows the exit hint.
     */
    private long lastBackPressTime = 0; // 上次点击返回键的时间戳

    /**
     * Sentinel for "no index"; the pending sub-tab indices and currentTabIndex start with it.
     */
    private final int noIndex = -1;
    /**
     * Sub-tab to open inside the buyer or saler screen the next time tab 1 is built. Tab events or
     * notification data set it, and it is reset to noIndex right after use, so it applies once.
     */
    private int pendingBuyerTabIndex = noIndex;
    private int pendingSalerTabIndex = noIndex;


    /**
     * Bottom tab last selected. It stays -1 until the first selection, is saved and restored
     * across recreation, and may be overridden by notification extras before onResume selects it.
     */
    private int currentTabIndex = noIndex;



    /*---Begin 角色-buyer、saler转换开始---------------*/
    public static final int ROLE_BUYER = 1;
    public static final int ROLE_SALER = 2;
    private final int defaultBuyerRole = ROLE_BUYER;
    private final int defaultSalerRole = ROLE_SALER;
    /**
     * Decides whether tab 1 embeds the buyer or the saler screen. It starts as buyer and changes
     * through role events, tab events, notification extras and restored state.
     */
    private int currentRole = ROLE_BUYER;
    /*---Begin 角色-buyer、saler转换结束--------------*/


    /*--Begin 底部分割线处理开始-----------------*/
    private int role;
    private View separatorView;
    /*--Begin 底部分割线处理结束-----------------*/


    /*---Begin Fool日志区分开始-------------------*/
    private  String logTag = "aty_main: ";
    /*---Begin Fool日志区分结束-------------------*/


    private ActivityBuyer buyerActivity;


    /*--Begin 是否来自推送的处理开始----------*/
    private int goBsAty = 0; // 要加载的buyer或saler
    /**
     * Sub-tab from the last notification intent. It is copied into the matching pending index
     * every time tab 1 is selected while isFromNotification is still true.
     */
    private int goBsTabIndex = 0; // 要加载到哪个tab
    /**
     * Only reset when a new intent is read, so it stays true after its first use.
     */
    private boolean isFromNotification = false;
    /*--Begin 是否来自推送的处理结束----------*/


    /*---Begin 筛选popup开始------------------*/
    private FilterPopup filterPopup;
    /*---Begin 筛选popup结束------------------*/


    DialogInterface.OnClickListener positiveListener = new DialogPositiveListener(this);
    DialogInterface.OnClickListener negativeListener = new DialogNegativeListener(this);


    private void registerLifecycleListener() {
        AppLifecycleRegistry reg = AppLifecycleRegistry.getInstance();
        reg.setAppListener((AppLifecycleRegistry.AppLifecycleListener)FGoodsApp.getInstance());
        reg.attach(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_main);
        mainContainer = (LinearLayout) findViewById(R.id.main_container);
        separatorView = findViewById(R.id.main_botton_sep_lineview);


        // 底部tabs
        setupBottomTabs();


        // 还原currentTabIndex
        if(null != savedInstanceState){
            // A missing key reads as 0. The restored tab takes effect when onResume selects it.
            currentTabIndex = savedInstanceState.getInt(TAB_INDEX_KEY);
            currentRole = savedInstanceState.getInt(ROLE_KEY);
        }


        // Runs after the state restore, so extras from a notification launch override the saved
        // tab and role.
        readNotificationExtras(getIntent());


        // Once saveSerial has marked the config loaded, later creations skip this request.
        if(! ConstantSerialsBean.isLoaded()){
            loadAppConfig();
        }

        PrettyLogger.debug(logTag + "fooo main onCreate");
    }





    private void noOp() {
    }





    /**
     * Bundle keys written in onSaveInstanceState and read back in both onCreate and
     * onRestoreInstanceState.
     */
    private final String TAB_INDEX_KEY = "bottom_current_tabindex";
    private final String ROLE_KEY = "current_role";
    private final String SAVE_INDEX_1_KEY = "ISSAVE_INDEX_1";
    @Override
    protected void onResume() {
        super.onResume();
        PrettyLogger.debug("fooo ^onResume main-----------------");

        try {
            PrettyLogger.debug("fooo main onResume reg event");
            // Registration happens on every resume but unregistration only in onDestroy, so a
            // repeat registration raises an exception from the bus; the empty catch ignores it.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }


        // 加载对应tab
        if(-1 != currentTabIndex){
            PrettyLogger.debug(logTag + "mCuindex " + currentTabIndex);
            // If the saved tab is already selected, TabLayout calls onTabReselected instead of
            // onTabSelected, which is why both callbacks rebuild the content. This matters after
            // onStop has destroyed the buyer and saler children.
            bottomTabLayout.getTabAt(currentTabIndex).select();
        }
        // 首次默认显示
        else {
            // With no tab chosen yet, tab 0 is selected. The tabs are added unselected, so this
            // goes to onTabSelected.
            bottomTabLayout.getTabAt(0).select();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only updates the notification fields; the tab is selected again when onResume runs after
        // this.
        readNotificationExtras(intent);
        PrettyLogger.tag(logTag).debug("fooo main onNewIntent");


    }


    @Override
    protected void onStop() {

        // The buyer and saler children are finished when the screen stops, so they are started
        // again with the current role and sub-tab extras on the next build of tab 1. The other
        // tabs' children are kept.
        getLocalActivityManager().destroyActivity(ActivityBuyer.class.getName(), true);
        getLocalActivityManager().destroyActivity(ActivitySaler.class.getName(), true);
        super.onStop();
        PrettyLogger.debug("foooo main onStop");

    }


    @Override
    protected void onDestroy() {
        getLocalActivityManager().destroyActivity(ActivityBuyer.class.getName(), true);
        getLocalActivityManager().destroyActivity(ActivitySaler.class.getName(), true);
        super.onDestroy();
        PrettyLogger.debug("foooo main ^onDestroy");

        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化底部tabs
     */
    private void setupBottomTabs() {
        // 获取到TabLayout的对象
        bottomTabLayout = (TabLayout) findViewById(R.id.main_bottom_tablayout);
        // This activity receives the select, reselect and unselect callbacks for every tab.
        bottomTabLayout.setOnTabSelectedListener(this);

        // 充满整个tab
        bottomTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);



        // The order of addTab fixes the positions the callbacks switch on: 0 home/browse, 1 goods,
        // 2 community, 3 user center.
        TabLayout.Tab tabhome = bottomTabLayout.newTab();
        tabhome.setCustomView(R.layout.tab_item_home);
        if(currentTabIndex == noIndex) {
            bottomTabLayout.addTab(tabhome, false);// 首次默认显示
        } else {
            bottomTabLayout.addTab(tabhome, false);
        }



        TabLayout.Tab tabfind = bottomTabLayout.newTab();
        tabfind.setCustomView(R.layout.tab_item_find);
        bottomTabLayout.addTab(tabfind, false);

        TabLayout.Tab tabrecommend = bottomTabLayout.newTab();
        tabrecommend.setCustomView(R.layout.tab_item_community);
        bottomTabLayout.addTab(tabrecommend, false);



        TabLayout.Tab tabuc = bottomTabLayout.newTab();
        tabuc.setCustomView(R.layout.tab_item_usercenter);
        bottomTabLayout.addTab(tabuc, false);
    }








    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        PrettyLogger.debug(logTag + "on tab reselect ++++++++ " + tab.getPosition());

        // Mirrors onTabSelected so the content can be rebuilt without a tab change, as when
        // onResume selects the current tab. Unlike onTabSelected, it sends no analytics, ignores
        // notification data and leaves tab 2's content as it is.
        currentTabIndex = tab.getPosition();

        switch (currentTabIndex){
            case 0://随便逛逛
                mainContainer.removeAllViews();
                openBrowseActivity();
                break;

            case 1: //我要拉货
                if(checkUserType()) {
                    mainContainer.removeAllViews();
                    int role = getCurrentRole();
                    if(role == ROLE_BUYER){
                        if( noIndex == pendingBuyerTabIndex ){
                            PrettyLogger.debug(logTag + "open buyer no index");
                            openBuyerActivity();
                        } else {
                            PrettyLogger.debug(logTag + "open buyer by tab index = " + pendingBuyerTabIndex);
                            // The pending sub-tab is used up here. Clearing it means later
                            // rebuilds open the screen at its default tab.
                            openBuyerAtTab(pendingBuyerTabIndex);
                            pendingBuyerTabIndex = noIndex;
                        }
                    } else if (role == ROLE_SALER){
                        PrettyLogger.debug("atysl main in resle open buyer by tab index");
                        if( noIndex == pendingSalerTabIndex ){
                            openSalerActivity();
                        } else {
                            openSalerAtTab(pendingSalerTabIndex);
                            pendingSalerTabIndex = noIndex;
                        }
                    }
                } else {
                    // checkUserType has already started login, registration or a user info
                    // request, and selecting tab 0 moves the bar back.
                    bottomTabLayout.getTabAt(0).select();
                }
                break;

            case 2: //我要推荐

                break;

            case 3:// 我的信息
                mainContainer.removeAllViews();
                // CLEAR_TOP makes the local activity manager restart a running child with the same
                // id instead of handing back the old one. The container holds one child window at
                // a time, hence removeAllViews first.
                mainContainer.addView(getLocalActivityManager().startActivity(ActivityUserCenter.class.getName(),
                        new Intent(this, ActivityUserCenter.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                        .getDecorView());

                break;

            default:
                break;
        }
    }



    /**
     * tab选中
     * @param tab
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        PrettyLogger.debug(logTag + "ontabselect " + tab.getPosition());
        // Stored before the switch, so a redirect to tab 0 inside the login gate overwrites it
        // through the nested callback.
        currentTabIndex = tab.getPosition();

        switch (currentTabIndex){
            case 0://随便逛逛
                mainContainer.removeAllViews();
                openBrowseActivity();

                // Each selection of a tab sends the same event name to both analytics libraries.
                StatService.trackCustomKVEvent(this, "main_nav_main", null);
                MobclickAgent.onEvent(this, "main_nav_main");
                break;

            case 1: //我要拉货
                StatService.trackCustomKVEvent(this, "main_nav_findgoods", null);
                MobclickAgent.onEvent(this, "main_nav_findgoods");
                if(checkUserType()) {
                    mainContainer.removeAllViews();
                    int role = getCurrentRole();
                    if(role ==  ROLE_BUYER){
                        // While the notification flag stays set, its sub-tab replaces any pending
                        // one. For example, extras with go_bs_aty 2 and go_bs_tab_index 3 make
                        // currentRole saler, so pendingSalerTabIndex becomes 3, openSalerAtTab(3)
                        // runs and the pending value goes back to -1.
                        if(isFromNotification){
                            pendingBuyerTabIndex = goBsTabIndex;
                        }
                        if( noIndex == pendingBuyerTabIndex ){
                            openBuyerActivity();
                        } else {
                            openBuyerAtTab(pendingBuyerTabIndex);
                            pendingBuyerTabIndex = noIndex;
                        }
                    } else if (role == ROLE_SALER){
                        if(isFromNotification){
                            pendingSalerTabIndex = goBsTabIndex;
                        }
                        if( noIndex == pendingSalerTabIndex ){
                            openSalerActivity();
                        } else {
                            openSalerAtTab(pendingSalerTabIndex);
                            pendingSalerTabIndex = noIndex;
                        }
                    }
                } else {
                    bottomTabLayout.getTabAt(0).select(); //未登录不允许点击，切回第一个tab
                }
                break;

            case 2: //我要推荐
                mainContainer.removeAllViews();
                // Unlike onTabReselected, selecting tab 2 rebuilds the community screen.
                openCommunityActivity();
                break;

            case 3:// 我的信息
                mainContainer.removeAllViews();
                mainContainer.addView(getLocalActivityManager().startActivity(ActivityUserCenter.class.getName(),
                        new Intent(this, ActivityUserCenter.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                        .getDecorView());

                break;

            default:
                break;
        }
    }






    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 按返回键时，两次点击间隔在2秒内才会退出
        boolean ret = false;
        // Only the key-down of BACK is consumed; every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            // For example, a first press at t=10000 shows the hint and stores 10000. A press at
            // 11500 (gap 1500) then exits, while one at 12100 (gap 2100) only shows the hint
            // again. A gap of exactly 2000 exits.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.show(this,
                        "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();

            } else {
                finish();
                FGoodsApp.getInstance().exitApp();
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }


    /**
     * 检查用户是否已登录
     *
     * @return
     */
    public Boolean checkUserType() {
        // Returns true only for a user type other than "0", "N", "C" and "X", and getUserType must
        // not return null. Each of those four types starts another step and returns false. "0"
        // opens login with a flag asking it not to go to browse, and "N" opens registration. "C"
        // and "X" refresh the user info and show the loading view only when online, since
        // requestUserInfo sends nothing offline.
        String type = FGoodsApp.getInstance().appMode.getUserType();
        PrettyLogger.debug("usertype : " + type);
        Boolean loggedIn = true;

        if (type.equals("0")) { // 未登录
            Bundle bun = new Bundle();
            bun.putBoolean("intent_arg_not_goto_browse", true);
            startActivityWithBundle(ActivityLogin.class, bun, false);
            loggedIn = false;
        } else if (type.equals("N")) { // 未认证
            startActivityOptionalFinish(ActivityRegister.class, false);

            loggedIn = false;
        } else if (type.equals("C")) {
            if (isNetworkAvailable(this)) {
                showLoading();
            }
            requestUserInfo();
            loggedIn = false;

        } else if(type.equals("X")) {

            if (isNetworkAvailable(this)) {
                showLoading();
            }
            requestUserInfo();
            loggedIn = false;

        }

        return loggedIn;
    }



    /**
     * 请求用户信息
     */
    private void requestUserInfo() {

        // Offline, nothing is sent and no message is shown here.
        if (isNetworkAvailable(this)) {
            ApiClient apiClient = ApiClient.getInstance();
            RequestParams params = new RequestParams();
            apiClient.getUserInfo(params, new UserInfoCallback(this));
        }
    }




    /**
     * 加载物流认证被拒的信息
     *
     * @param map
     */
    private void showCertFailed(Map<String, Object> map) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The map must hold a CERTDESC value; a missing one fails on toString.
        String msg = "您的资料未通过认证审核！\n原因：" + map.get("CERTDESC").toString().trim()
                + "\n";
        String servicePhone = getResources().getString(R.string.service_phone);
        ssb.append(msg).append("有疑问请联系客服").append(servicePhone);
    }


    /**
     * 根据用户的状态选择性跳转
     *
     * @param map
     */
    void routeByUserState(Map<String, Object> map) {

        // The checks run in the order certified, refused, reviewing, and a state matching none
        // does nothing. Certified users get the buyer or saler screen, chosen by currentRole, as a
        // standalone activity rather than embedded in the tab container.
        if (FGoodsApp.getInstance().isCertified()) {// 已通过认证

            if (getCurrentRole() == ROLE_BUYER) {
                startActivityOptionalFinish(ActivityBuyer.class, false);
            } else if (getCurrentRole() == ROLE_SALER) {
                startActivityOptionalFinish(ActivitySaler.class, false);
            }

        } else if (FGoodsApp.getInstance().isCertifyFailed()) {// 被拒绝

            showCertFailed(map);

        } else if (FGoodsApp.getInstance().isCertifying()) {//正在审核

            showReviewingTip();
        }

    }


    /**
     * 提示[审核中...]信息
     */
    private void showReviewingTip() {

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String servicePhone = getResources().getString(R.string.service_phone);

        ssb.append("您的资料正在认证中，请稍后。\n").append("客服电话").append(servicePhone);

    }


    private int getCurrentRole() {
        return currentRole;
    }

    private void setCurrentRole(int role) {
        currentRole = role;
    }


    /**
     * EventBus calls this for each posted AppEvent while the activity is registered. The subtype
     * chooses the action, and getValue carries the role or the sub-tab.
     */
    public void onEvent(AppEvent event) {


        if (event instanceof RoleChangeEvent) { // change role

            // Role values other than ROLE_BUYER and ROLE_SALER are ignored. If tab 1 is already
            // shown, its child is rebuilt directly; otherwise selecting tab 1 lets its callback
            // build it for the new role.
            if (event.getValue() == ROLE_BUYER) { //change to buyer

                setCurrentRole(ROLE_BUYER);
                if (1 == currentTabIndex) {
                    mainContainer.removeAllViews();
                    openBuyerActivity();
                } else {
                    bottomTabLayout.getTabAt(1).select();
                }
            } else if (event.getValue() == ROLE_SALER) {
                setCurrentRole(ROLE_SALER);
                if (1 == currentTabIndex) {
                    mainContainer.removeAllViews();
                    openSalerActivity();
                } else {
                    bottomTabLayout.getTabAt(1).select();
                }
            }

        } else if (event instanceof BuyerTabEvent) {

            setCurrentRole(ROLE_BUYER);
            // Kept as a pending sub-tab and used when tab 1's callback builds the buyer screen.
            // While the notification flag is still set, onTabSelected replaces it with the
            // notification's sub-tab.
            pendingBuyerTabIndex = event.getValue();
            bottomTabLayout.getTabAt(1).select();

        } else if (event instanceof PopupRequestEvent) {


            // Shown only for a user who passes the login gate. The popup is created once, reused,
            // and anchored to the bottom separator, and its listener is set after each show.
            if(checkUserType()) {

                if(null == filterPopup){
                    filterPopup = new FilterPopup(this);
                }
                filterPopup.show(separatorView);
                filterPopup.setListener(popupListener);
            }

        } else if (event instanceof SalerTabEvent) {

            setCurrentRole(ROLE_SALER);
            pendingSalerTabIndex = event.getValue();
            bottomTabLayout.getTabAt(1).select();
        }
    }



    /**
     * Button 0 embeds the buyer screen and button 1 the saler screen. currentRole is not changed,
     * and other ids do nothing.
     */
    private  FilterPopup.FilterPopupListener popupListener = new FilterPopup.FilterPopupListener() {
        @Override
        public void onButtonClick(int buttonid) {
            //点击

            switch (buttonid){
                case 0:

                    mainContainer.removeAllViews();
                    openBuyerActivity();
                    break;
                case 1:

                    mainContainer.removeAllViews();
                    openSalerActivity();
                    break;
            }
        }
    };

    private void openBuyerActivity() {


        // Any exception while starting or attaching the buyer child is swallowed, leaving the
        // container empty.
        try {
            Intent intent = new Intent(this, ActivityBuyer.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            mainContainer.addView(getLocalActivityManager().startActivity(ActivityBuyer.class.getName(), intent)
                    .getDecorView());

        } catch (Exception ex){
        }
    }



    private void openBuyerAtTab(int index) {


        try {
            Intent intent = new Intent(this, ActivityBuyer.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            Bundle bundle = new Bundle();
            bundle.putInt("intent_arg_selected_tab", index);
            intent.putExtras(bundle);

            mainContainer.addView(getLocalActivityManager().startActivity(ActivityBuyer.class.getName(), intent)
                    .getDecorView());

        } catch (Exception ex){
        }
    }

    private void openSalerActivity() {
        mainContainer.addView(getLocalActivityManager().startActivity(ActivitySaler.class.getName(),
                new Intent(this, ActivitySaler.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                .getDecorView());
    }


    private void openSalerAtTab(int index) {

        Intent intent = new Intent(this, ActivitySaler.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Bundle bundle = new Bundle();
        bundle.putInt("intent_arg_selected_tab", index);
        intent.putExtras(bundle);
        // The saler intent carries the sub-tab under two keys, intent_arg_selected_tab and index.
        intent.putExtra("index", index);

        mainContainer.addView(getLocalActivityManager().startActivity(ActivitySaler.class.getName(), intent)
                .getDecorView());
    }

    private void openBrowseActivity() {
        mainContainer.addView(getLocalActivityManager().startActivity(ActivityBrowse.class.getName(),
                new Intent(this, ActivityBrowse.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                .getDecorView());
    }



    private void openCommunityActivity() {
        mainContainer.addView(getLocalActivityManager().startActivity(
                com.allebex.fgoods.umengcomm.MainActivity.class.getName(),
                new Intent(this, com.allebex.fgoods.umengcomm.MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                .getDecorView());
    }


    /**
     * Extras read by readNotificationExtras. Only when the first is true are the bottom tab, the
     * role (1 buyer, 2 saler) and the sub-tab taken from the others.
     */
    public static final String EXTRA_IS_FROM_NOTIFICATION = "intent_arg_isfrom_notification";
    public static final String EXTRA_BOTTOM_TAB_INDEX = "intent_arg_bottom_tab_index";
    public static final String EXTRA_GO_BS_ATY = "intent_arg_go_bs_aty";
    public static final String EXTRA_GO_BS_TAB_INDEX = "intent_arg_go_bs_tab_index";


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        PrettyLogger.debug("fooo_uc onActivitRes ");
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 2, 18 and 19 embed the buyer screen again; the result code and data are
        // not checked.
        switch (requestCode) {
            case 2:
            case 18:
            case 19:
                openBuyerActivity();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Tab and role are stored so a recreated activity selects the same tab with the same role.
        outState.putInt(TAB_INDEX_KEY, currentTabIndex);
        outState.putInt(ROLE_KEY, currentRole);

        if (1 == currentTabIndex) {
            outState.putBoolean(SAVE_INDEX_1_KEY, true);
        } else {
            outState.putBoolean(SAVE_INDEX_1_KEY, false);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PrettyLogger.debug("fooo onPause");
    }

    @Override
    protected void onStart() {
        super.onStart();
        PrettyLogger.debug("fooo onStart");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PrettyLogger.debug("fooo onRestart");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);



        // 还原currentTabIndex
        if(null != savedInstanceState){
            // Same restore as in onCreate. It runs after onStart and before onResume, so the
            // restored tab is the one onResume selects.
            currentTabIndex = savedInstanceState.getInt(TAB_INDEX_KEY);
            currentRole = savedInstanceState.getInt(ROLE_KEY);
        }

        PrettyLogger.debug("fooo main onRestoreIns");
    }
    /**
     * 加载app配置信息
     */
    private void loadAppConfig() {
        // Offline, the config is not requested and a network error toast is shown. The next
        // creation tries again while the config is not marked loaded.
        if (this.isNetworkAvailable(this)) {
            showLoading();
            ApiClient apiClient = ApiClient.getInstance();

            RequestParams params = new RequestParams();

            params.addBodyParameter("OPCODE", "A");
            apiClient.getAppSerials(params, new AppConfigCallback(this));

        } else {
            ToastUtil.show(this, R.string.network_except);
        }
    }


    void saveSerial(String serial) {

        // An empty or null response leaves the loaded flag unset, so the next onCreate requests
        // the config again.
        if(! TextUtils.isEmpty(serial)){
            ConstantSerialsBean.getInstanceFromJson(serial);

            ConstantSerialsBean.markLoaded();
        }
    }



    private void readNotificationExtras(Intent intent) {
        PrettyLogger.debug(logTag + "setFromNotification 111111111111");
        // Missing extras clear the notification flag. Otherwise the flag is read, and only when it
        // is true are the tab, role and sub-tab taken, with defaults of the current tab, the buyer
        // role and sub-tab 0.
        Bundle bundle = intent.getExtras();

        PrettyLogger.debug(logTag + "setFromNotification 222222222222");

        if(null == bundle){
            PrettyLogger.debug(logTag + "setFromNotification 333333333333");
            isFromNotification = false;
        } else{
            PrettyLogger.debug(logTag + "setFromNotification 444444444444");
            isFromNotification
                    = bundle.getBoolean(EXTRA_IS_FROM_NOTIFICATION);


            if(isFromNotification){

                PrettyLogger.debug(logTag + "setFromNotification 555555555555 " + isFromNotification);

                currentTabIndex = bundle.getInt(EXTRA_BOTTOM_TAB_INDEX, currentTabIndex);
                PrettyLogger.debug(logTag + "setFromNotification 666666666666 " + currentTabIndex);


                goBsAty = bundle.getInt(EXTRA_GO_BS_ATY, ROLE_BUYER);
                PrettyLogger.debug(logTag + "setFromNotification 777777777777 " + goBsAty);
                // goBsAty becomes currentRole directly.
                setCurrentRole(goBsAty); // 设置角色


                goBsTabIndex = bundle.getInt(EXTRA_GO_BS_TAB_INDEX, 0);
                PrettyLogger.debug(logTag + "setFromNotification 888888888888 " + goBsTabIndex);
            }


        }

    }
}
