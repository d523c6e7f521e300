package com.allebex.fgoods;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.allebex.fgoods.common.base.lifecycle.AppLifecycleRegistry;
import com.allebex.fgoods.common.model.UserSession;
import com.allebex.fgoods.common.utils.AppInfoUtil;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;
import com.allebex.fgoods.ui.view.ActivityLogin;
import com.allebex.fgoods.ui.view.RegisterAuthenticationAty;
import com.allebex.fgoods.ui.view.fragment.FragmentSalerTabBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.comm.core.beans.CommUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Application singleton: server settings, the session (appMode), registries of open screens and
 * the login / certification checks. Cert states: "0" not logged in, "N" not certified, "C"
 * certifying, "X" rejected, "Y" certified.
 */
public class FGoodsApp extends Application implements AppLifecycleRegistry.AppLifecycleListener {

    /** Server base; a run or test points it elsewhere with -Dfgoods.apiUrl=... */
    public static String apiUrl = System.getProperty("fgoods.apiUrl", "http://127.0.0.1:8080/fgoods");
    /** Push socket "host:port" (-Dfgoods.socketUrl); null when not configured. */
    public static String socketUrl = System.getProperty("fgoods.socketUrl");
    public static boolean DEBUG = Boolean.getBoolean("fgoods.debug");
    public static boolean isTestMode = Boolean.getBoolean("fgoods.testMode");
    public static int versionCode;
    /** Channel from the manifest meta-data UMENG_CHANNEL. */
    public static String appChannel = "";
    /** True while a fresh registration goes on to certification and subscription. */
    public static boolean enableFlag = false;

    private static FGoodsApp instance;

    public UserSession appMode;

    private final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    private final List<Fragment> fragments = new ArrayList<>();
    private CommUser commUser;

    public static FGoodsApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appMode = UserSession.getInstance();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        com.umeng.comm.core.impl.CommunityFactory.getCommSDK(this);
        versionCode = AppInfoUtil.getVersionCode(this);
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                appChannel = info.metaData.getString("UMENG_CHANNEL", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return this;
    }

    public boolean isDebug() {
        return DEBUG;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public void exitApp() {
        finishActivities();
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    public void removeFragment(Fragment fragment) {
        fragments.remove(fragment);
    }

    /**
     * Reloads the registered saler tabs into their lists (their adapters are made on the first
     * bind only), and rebuilds the views of the other registered fragments, which reloads them.
     */
    public void refreshFragments() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (!fragment.isAdded() || fragment.getFragmentManager() == null) {
                continue;
            }
            if (fragment instanceof FragmentSalerTabBase) {
                ((FragmentSalerTabBase) fragment).reload();
            } else {
                fragment.getFragmentManager().beginTransaction().detach(fragment).attach(fragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(appMode.getUserId());
    }

    public boolean isCertified() {
        return "Y".equals(appMode.getUserType());
    }

    public boolean isCertifying() {
        return "C".equals(appMode.getUserType());
    }

    public boolean isNotCertified() {
        return "N".equals(appMode.getUserType());
    }

    public boolean isCertifyFailed() {
        return "X".equals(appMode.getUserType());
    }

    /** Opens login when nobody is logged in; returns whether someone is. */
    public boolean checkLogin(Activity activity) {
        if (isLoggedIn()) {
            return true;
        }
        Intent intent = new Intent(activity, ActivityLogin.class);
        intent.putExtra("intent_arg_not_goto_browse", true);
        activity.startActivity(intent);
        return false;
    }

    /**
     * Logged in and certified passes; otherwise opens login or certification, or tells that
     * certification is under way.
     */
    public boolean checkCertification(Activity activity) {
        if (!checkLogin(activity)) {
            return false;
        }
        if (isNotCertified() || isCertifyFailed()) {
            activity.startActivity(new Intent(activity, RegisterAuthenticationAty.class));
            return false;
        }
        if (isCertifying()) {
            ToastUtil.show(activity, R.string.infomation_certificating);
            return false;
        }
        return true;
    }

    /** Asks the server for the cert state while a logged-in user is not certified yet. */
    public void fetchCertState() {
        if (!isLoggedIn() || isCertified() || !CommonUtils2.isNetworkAvailable(this)) {
            return;
        }
        HttpRequester.getInstance().requestCertState(new RequestParams(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                Map<String, Object> data = info.getResultMap();
                if (CommonUtils2.isStateSuccess(data) && data.containsKey("CERTSTATE")) {
                    appMode.setUserType(data.get("CERTSTATE").toString());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /** The community user of the logged-in account. */
    public CommUser getCommUser() {
        if (commUser == null) {
            commUser = new CommUser();
        }
        if (isLoggedIn()) {
            commUser.id = appMode.getUserId();
            commUser.name = appMode.getUserName();
        }
        return commUser;
    }

    /** Forgets the logged-in user and stops auto login; saved credentials stay for prefill. */
    public void clearLoginData() {
        appMode.setUserId(null);
        appMode.setUserType("0");
        appMode.setAvatarUrl(null);
        commUser = null;
        SharedPrefsUtils.putBoolean(this, "AutoLogin", false);
    }

    /** clearLoginData, and the saved password and auto-login time go too. */
    public void logout() {
        clearLoginData();
        SharedPrefsUtils.remove(this, "UserPswd");
        SharedPrefsUtils.remove(this, "AutoLoginSetTime");
    }

    @Override
    public void onAppForeground() {
        fetchCertState();
    }

    @Override
    public void onAppBackground() {
        appMode.setTimestamp(System.currentTimeMillis());
    }
}
