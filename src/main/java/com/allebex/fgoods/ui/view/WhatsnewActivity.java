/*
 * Startup screen that walks a runtime-permission chain, starts a one-shot location fix, then shows
 * either the welcome pager on a first install or version change, or the splash with a looping
 * loading animation. Both paths report device info to the server, start a background service and
 * set up analytics, statistics and push. Permissions are requested in order: phone state (code 1),
 * storage (code 2), then location (code 3), and onRequestPermissionsResult carries the chain
 * forward. splashReady, set through markSplashReady, gates finishSplash, which either moves to
 * MainActivity or posts a retry after 500 ms; tryAutoLogin and loginWithCredentials drive the
 * login from stored credentials.
 */
package com.allebex.fgoods.ui.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.LoginPrefKeys;
import com.allebex.fgoods.common.constants.PrefKeys;
import com.allebex.fgoods.common.utils.AppInfoUtil;
import com.allebex.fgoods.common.utils.DesCipher;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.common.utils.device.DeviceIdUtils;
import com.allebex.fgoods.common.utils.sdk.SdkVersionUtil;
import com.allebex.fgoods.common.utils.time.TimeUtil;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.ui.widget.LoadingIndicator;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WhatsnewActivity extends AtyBase implements PrefKeys, LoginPrefKeys {
	/** Amap声明AMapLocationClient类对象 */
	public AMapLocationClient locationClient = null;
	/** Amap声明定位回调监听器 */
	public AMapLocationListener locationListener = null;
	/** Amap声明AMapLocationClientOption对象*/
	public AMapLocationClientOption locationOption = null;

	/**
	 * Dialog listeners built once with this activity: the first two serve the permission-refusal
	 * dialogs, and dismissListener serves showErrorDialog.
	 */
	DialogInterface.OnClickListener openSettingsListener = new OpenSettingsListener(this);
	DialogInterface.OnClickListener cancelListener = new FinishDialogListener(this);
	DialogInterface.OnClickListener dismissListener = new DismissFinishListener(this);

	/**
	 * Created only on the splash path of launchStartup; startLoadingAnimation and finishSplash
	 * both use it.
	 */
	LoadingIndicator loadingIndicator;
	/**
	 * Any message it receives restarts the loading animation; finishSplash clears its queue before
	 * leaving.
	 */
	Handler handler = new WhatsnewHandler(this);
	private int count = 0;
	private Context context;

	static final String TAG = LogUtils.getClassTag(WhatsnewActivity.class, true);
	/**
	 * Set by markSplashReady; finishSplash goes on to MainActivity only once this is true.
	 */
	private boolean splashReady;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;

		// From Android 6.0 these permissions are granted at runtime, so each missing one is
		// requested and onCreate returns, leaving onRequestPermissionsResult to resume; older
		// versions grant them at install and start at once.
		if (SdkVersionUtil.isAtLeast(Build.VERSION_CODES.M)) {
			int readPhonestatePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
			int writeSettingsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_SETTINGS);
			int writeStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

			if (readPhonestatePermission != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_SETTINGS}, 1);
				return;
			}
			else if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
				return;
			}
			else {
				int fineLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
				int coarseLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

				// Both location permissions must already be granted to skip the request; if either
				// is missing, code 3 asks for both.
				if (fineLocationPermission != PackageManager.PERMISSION_GRANTED || coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 3);
					return;
				}
				else {
					startLocation();
					launchStartup();
				}
			}
		}
		else {
			startLocation();
			launchStartup();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode) {
			case 1:
				// An empty grantResults, which Android returns when the request is interrupted,
				// counts as a refusal.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					PrettyLogger.tag(TAG).debug("fooo Permission同意权限========", new Object[0]);
					// Phone state was granted, so the chain moves on to storage with code 2.
					ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
				}
				else {
					PrettyLogger.tag(TAG).debug("fooo Permission有不同意的权限============", new Object[0]);
					// A refusal stops the chain here; only the dialog's settings and cancel
					// buttons decide what happens next.
					showAlertDialog("权限申请", "在设置-应用-买钢乐-权限中开启电话权限，以正常使用买钢乐的功能", openSettingsListener, cancelListener, "去设置", "取消", false);
				}
			break;

			case 2:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					PrettyLogger.tag(TAG).debug("fooo Permission同意权限========", new Object[0]);
					// Storage was granted, so location is requested next with code 3.
					ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 3);
				}
				else {
					PrettyLogger.tag(TAG).debug("fooo Permission有不同意的权限============", new Object[0]);
					showAlertDialog("权限申请", "在设置-应用-买钢乐-权限中开启存储空间权限，以正常使用买钢乐的功能", openSettingsListener, cancelListener, "去设置", "取消", false);
				}
			break;

			case 3:
				// Code 3 goes on to location and startup whatever the user answered, so refusing
				// location does not hold the app on this screen.
				startLocation();
				launchStartup();
			break;
		}
	}

	/**
	 * Builds a client on the application context that asks for a single high-accuracy fix with a
	 * resolved address and mock locations turned off; results are delivered to
	 * LocationResultListener, which holds this activity.
	 */
	private void startLocation() {
		locationClient = new AMapLocationClient(getApplicationContext());
		locationOption = new AMapLocationClientOption();
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		locationOption.setOnceLocation(true);
		locationOption.setOnceLocationLatest(true);
		locationOption.setNeedAddress(true);
		locationOption.setMockEnable(false);
		locationListener = new LocationResultListener(this);
		locationClient.setLocationListener(locationListener);
		locationClient.setLocationOption(locationOption);
		locationClient.startLocation();
	}

	private ViewPager viewPager;
	private WelcomePagerAdapter pagerAdapter;
	private ImageView indexPoint0, indexPoint1, indexPoint2, loadingImage;

	/** launch whatsnew/splash according whether to install the app */
	private void launchStartup() {

		// The version is saved before the guide is shown, so the guide appears once per install or
		// version change even if the user leaves early.
		if (isFirstLaunchOrUpgrade()) {
			saveAppVersion();

			// set auto login default to true
			SharedPrefsUtils.putBoolean(this, "AutoLogin", true);

			setContentView(R.layout.activity_whatsnew);
			initViews();
			viewPager.setAdapter(pagerAdapter);
			// true marks the report as coming from the first-launch path; SignatureCallback
			// receives the flag.
			reportDeviceInfo(true);
			markGuideFlagsSeen();
		}
		else {
			// The splash image is set as the window background before the layout, so it shows
			// while the content loads.
			getWindow().setBackgroundDrawableResource(R.drawable.start_page);
			reportDeviceInfo(false);
			setContentView(R.layout.aty_whats_new);
			loadingImage = (ImageView) findViewById(R.id.loadingImg);

			// The loading image's background must be an AnimationDrawable or this cast fails.
			loadingIndicator = new WhatsnewAnimationCallback(this, (AnimationDrawable) loadingImage.getBackground());

			loadingIndicator.setRepeat(true);
			loadingIndicator.start();
		}

		// The package is set because Android 5.0 and later refuse to start a service from an
		// implicit intent.
		Intent intent = new Intent();
		intent.setAction("com.allebex.fgoods.ui.service.YaoyiyaoService");
		intent.setPackage(getPackageName());
		startService(intent);

		// Analytics, statistics and push are set up on both paths, after the content view is
		// chosen.
		initUmeng();
		initStatistics();
		initPush();
	}

	/**
	 * Called only from the first-launch path of launchStartup, it stores true for the buyer and
	 * seller guide flags.
	 */
	private void markGuideFlagsSeen() {
	    // 买家新手引导
		SharedPrefsUtils.putBoolean(this, "BuyerSucYinDaoFlag", true);
		SharedPrefsUtils.putBoolean(this, "finddingFlag", true);
		SharedPrefsUtils.putBoolean(this, "BuyerTabFindding2", true);
		// 卖家新手引导
		SharedPrefsUtils.putBoolean(this, "SalerSucYinDaoFlag", true);
		SharedPrefsUtils.putBoolean(this, "SalerTabBiddingYinDaoFlag", true);
	}

	/** 发送deviceId唯一标识符 */
	public void reportDeviceInfo(Boolean flag) {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		// Without a network nothing is sent and an error dialog is shown with dismissListener.
		if (!isNetworkAvailable(this)) {
			showErrorDialog("网络不可用，请检查后重试！");
		}
		else {
			HttpRequester httpRequester = HttpRequester.getInstance();
			RequestParams httpRequestParams = new RequestParams();

			DisplayMetrics dMetrics = new DisplayMetrics();
			httpRequestParams.addBodyParameter("BRAND", Build.BRAND);
			httpRequestParams.addBodyParameter("MODEL", Build.MODEL);
			httpRequestParams.addBodyParameter("OS", "Android");
			httpRequestParams.addBodyParameter("OSVERSION", Build.VERSION.RELEASE);

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Pixel size of the default display, e.g. "1080x1920"; MIDU then sends the density
			// factor as text, e.g. "3.0".
			httpRequestParams.addBodyParameter("RESOLUTION", metrics.widthPixels + "x" + metrics.heightPixels);
			httpRequestParams.addBodyParameter("MIDU", metrics.density + "");

			String deviceId = tm.getDeviceId();
			// When the telephony ID fails DeviceIdUtils' check, a generated ID is read from
			// preferences, or created and stored the first time, so later launches send the same
			// UQID.
			if (!DeviceIdUtils.isValidDeviceId(deviceId)) {
				deviceId = SharedPrefsUtils.getString(this, "shared_prenfence_uuid_deviceid");

				if (TextUtils.isEmpty(deviceId)) {
					deviceId = DeviceIdUtils.createDeviceId(this);
					SharedPrefsUtils.putString(this, "shared_prenfence_uuid_deviceid", deviceId);
				}
			}

			httpRequestParams.addBodyParameter("UQID", deviceId);
			httpRequestParams.addBodyParameter("OSID", Build.ID);
			httpRequestParams.addBodyParameter("TVERSION", FGoodsApp.versionCode + "");
			httpRequestParams.addBodyParameter("TYPE", "A");
			httpRequestParams.addBodyParameter("VERSION", FGoodsApp.appChannel);

			// The reply goes to SignatureCallback together with the flag passed in.
			httpRequester.submitDeviceInfo(httpRequestParams, new SignatureCallback(this, flag));
		}
	}

	/**
	 * All four pages are inflated up front and held by the adapter, but only three index dots
	 * exist, one for each of the first three pages.
	 */
	private void initViews() {
		indexPoint0 = (ImageView) findViewById(R.id.whatsnew_page_0_index_image);
		indexPoint1 = (ImageView) findViewById(R.id.whatsnew_page_1_index_image);
		indexPoint2 = (ImageView) findViewById(R.id.whatsnew_page_2_index_image);
		viewPager = (ViewPager) findViewById(R.id.whatsnew_viewpager);

		LayoutInflater inflater = LayoutInflater.from(this);
		View view1 = inflater.inflate(R.layout.viewpager_welcome_1, null);
		View view2 = inflater.inflate(R.layout.viewpager_welcome_2, null);
		View view3 = inflater.inflate(R.layout.viewpager_welcome_3, null);
		View view4 = inflater.inflate(R.layout.viewpager_welcome_last, null);

		List<View> align = new ArrayList<>();
		align.add(view1);
		align.add(view2);
		align.add(view3);
		align.add(view4);
		pagerAdapter = new WelcomePagerAdapter(align);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	private void initStatistics() {
		// Parsing the literal "false" always yields false, so configStatistics takes the release
		// branch.
		final boolean DEBUG = Boolean.parseBoolean("false");
		configStatistics(DEBUG);

		try {
			ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// The statistics app key comes from the TA_APPKEY meta-data entry of this package; a
			// NameNotFoundException is only logged.
			String appkey = appInfo.metaData.getString("TA_APPKEY");
			StatService.startStatService(this, appkey, "1.6.2");
			StatService.trackCustomEvent(this, "onCreate", "");
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.error(TAG, "读取META-DATA发生异常 " + e.getMessage());
			e.printStackTrace();
		}
	}

	private void initPush() {
		final Context context = this.getApplicationContext();

		XGPushConfig.enableDebug(getApplicationContext(), Boolean.parseBoolean("false"));
		// Push registration runs only when the app has no user ID, null or empty; the push service
		// is started either way.
		if (FGoodsApp.getInstance().appMode.getUserId() == null || FGoodsApp.getInstance().appMode.getUserId().isEmpty()) {
			PrettyLogger.tag(TAG).debug("TPush 信鸽 USERID=====" + FGoodsApp.getInstance().appMode.getUserId(), new Object[0]);
			XGPushManager.registerPush(getApplicationContext(), new PushRegisterCallback(this));
		}
		context.startService(new Intent(context, XGPushService.class));
	}

	private void initUmeng() {
		com.umeng.a.g.d(this);
		com.umeng.a.a_2.a(false);
		com.umeng.a.g.e(Boolean.parseBoolean("false"));
	}

	private void configStatistics(boolean debug) {
		// In the debug branch the later calls win, leaving periodic sending every 1 minute rather
		// than instant sending.
		if (debug) {
			StatConfig.setDebugEnable(true);
			StatConfig.setStatSendStrategy(StatReportStrategy.INSTANT);
			StatConfig.setEnableSmartReporting(false);

			StatConfig.setSendPeriodMinutes(1);
			StatConfig.setStatSendStrategy(StatReportStrategy.PERIOD);
			StatConfig.setEnableSmartReporting(false);
		}
		else {
			// Release mode batches reports and turns on automatic exception capture.
			StatConfig.setDebugEnable(false);
			StatConfig.setAutoExceptionCaught(true);
			StatConfig.setStatSendStrategy(StatReportStrategy.BATCH);
			StatConfig.setEnableSmartReporting(false);
		}
	}

	/**
	 * Called by WhatsnewHandler; relies on the splash path having created loadingIndicator.
	 */
	public void startLoadingAnimation() {
		loadingIndicator.start();
	}

	/** mark the splash ready to proceed to main */
	final void markSplashReady() {
		splashReady = true;
	}

	/** if the splash is ready then proceed to main, else do it later when ready */
	final void finishSplash(){

		// When ready, it waits 500 ms on the calling thread, stops the animation and clears
		// pending handler work so nothing fires after leaving; otherwise a DelayedInitRunnable is
		// posted to run 500 ms later.
		if (splashReady) {
			try { Thread.sleep(500); }
			catch (InterruptedException e) { e.printStackTrace(); }
			loadingIndicator.stop();
			handler.removeCallbacksAndMessages(null);
			navigateTo(MainActivity.class, true);
			finish();
		}
		else {
			handler.postDelayed(new DelayedInitRunnable(this), 500);
		}
	}

	/** @return true if auto login procedure launched */
	final boolean tryAutoLogin() {

		// Without a network, auto login is skipped and false is returned.
		if (!isNetworkAvailable(this))
			return false;

		boolean autoLogin = SharedPrefsUtils.getBoolean(this, "AutoLogin", false);
		String autoLoginTime = SharedPrefsUtils.getString(this, "AutoLoginSetTime");

		// Needs both the AutoLogin flag, which the first-launch path sets to true, and a stored
		// set time.
		if (autoLogin && !TextUtils.isEmpty(autoLoginTime)) {
			long lastAutoLoginTime = Long.valueOf(SharedPrefsUtils.getString(this, "AutoLoginSetTime"));
			// 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, which fits in an int before being compared
			// with the long difference; an older time logs out instead of logging in.
			if (TimeUtil.now() - lastAutoLoginTime > 7 * 24 * 60 * 60 * 1000) { // 7 days
				FGoodsApp.getInstance().logout();// 已经超过7天，不再自动登录
			}
			else {
				String userName = SharedPrefsUtils.getString(this, "UserName");
				String userPswd = SharedPrefsUtils.getString(this, "UserPswd");
				if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPswd)) {
					// The stored password is decrypted from hex by DesCipher; any exception in
					// decrypting or starting the login falls through to return false.
					try {
						DesCipher desCipher = new DesCipher();
						loginWithCredentials(userName, desCipher.decryptFromHex(userPswd));
						// true only means the login was started, not that it succeeded.
						return true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {
					PrettyLogger.debug("用户名和密码不存在", new Object[0]);
				}
			}
		}
		else {
			PrettyLogger.info("没有自动登录", new Object[0]);
		}

		return false;
	}

	/**
	 * Holds the activity weakly, so queued messages don't keep a finished activity in memory;
	 * messages arriving after it is collected are ignored.
	 */
	private static class WhatsnewHandler extends Handler {
		private final WeakReference<WhatsnewActivity> activityRef;

		public WhatsnewHandler(WhatsnewActivity activity) {
			activityRef = new WeakReference<WhatsnewActivity>(activity);
		}

		@Override
		public void handleMessage(final Message msg) {
			if (activityRef.get() != null) {
				activityRef.get().startLoadingAnimation();
			}
		}
	}

	/**
	 * Serves the prebuilt page views: instantiateItem adds the view and returns it as the page
	 * key, isViewFromObject matches that key by identity, and destroyItem removes the view from
	 * the pager.
	 */
	private class WelcomePagerAdapter extends PagerAdapter {
		List<View> views;

		public WelcomePagerAdapter(List<View> align) {
			this.views = align;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public void destroyItem(View view, int position, Object object) {
			((ViewPager) view).removeView(views.get(position)); // 删除页卡
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(View view, int position) {
			((ViewPager) view).addView(views.get(position)); // 这个方法用来实例化页卡
			return views.get(position);
		}
	}

	public void startbutton(View view) {
	}

	public void skip(View view) {
	}

	/**
	 * Opens MainActivity, records first use under "is_frist_used" and reports the event before
	 * finishing; register does the same for the sign-up screen.
	 */
	public void browse(View view) {
		openMain();
		markFirstUsed();
		EventReporter.reportEvent(getApplicationContext(), "初次安装_立即体验");
		finish();
	}

	private void openMain() {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
	}

	public void register(View view) {
		openRegister();
		markFirstUsed();
		EventReporter.reportEvent(getApplicationContext(), "初次安装_注册");
		// Records the guide page as the place where registration started.
		ClickSource.source = "引导页";
		finish();
	}

	private void openRegister() {
		Bundle bundle = new Bundle();
		// false makes Back in RegisterInputPhoneAty open MainActivity, since this screen has
		// already finished.
		bundle.putBoolean("intent_arg_is_goback", false);
		Intent intent = new Intent();
		intent.setClass(this, RegisterInputPhoneAty.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void markFirstUsed() {
		SharedPrefsUtils.putString(this, "is_frist_used", "1");
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// Position 3, the last page, matches no case, so the dots keep their previous state
			// with the third dot selected.
			switch (position) {
				case 0:
					indexPoint0.setImageDrawable(getResources().getDrawable(R.drawable.circle_point_selected));
					indexPoint1.setImageDrawable(getResources().getDrawable(R.drawable.circle_point_normal));
					indexPoint2.setImageDrawable(getResources().getDrawable(R.drawable.circle_point_normal));
					break;
				case 1:
					indexPoint0.setImageDrawable(getResources().getDrawable(R.drawable.circle_point_normal));
					indexPoint1.setImageDrawable(getResources().getDrawable(R.drawable.circle_point_selected));
					indexPoint2.setImageDrawable(getResources().getDrawable(R.drawable.circle_point_normal));
					break;
				case 2:
					indexPoint0.setImageDrawable(getResources().getDrawable(R.drawable.circle_point_normal));
					indexPoint1.setImageDrawable(getResources().getDrawable(R.drawable.circle_point_normal));
					indexPoint2.setImageDrawable(getResources().getDrawable(R.drawable.circle_point_selected));
					break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	void showErrorDialog(String error) {
		showAlertDialog(error, dismissListener);
	}

	public void loginWithCredentials(String username, String password) {
		// Without a network the splash is marked ready, so finishSplash can go to MainActivity
		// without logging in.
		if (!isNetworkAvailable(getBaseContext())) {
			markSplashReady();
			return;
		}

		// Building a WhatsnewLoginCallback with this activity and the credentials is the only step
		// taken here; the instance isn't kept.
		new WhatsnewLoginCallback(this, this, username, password);
	}

	/** @return true if tutorial expected, false if tutorial seen or doesn't exist */
	private boolean isFirstLaunchOrUpgrade() {
		final String thisVersion = AppInfoUtil.getVersionName(this);
		// The key "appVerison" must match the one saveAppVersion writes, or the stored version
		// would never be found.
		final String prevVersion = SharedPrefsUtils.getString(this, "appVerison");

		boolean appChanged = !thisVersion.equals(prevVersion);
		// show is always true, so any version change shows the guide; for example, stored "2.0"
		// and current "2.1" make appChanged true and the method returns true, and a missing
		// FORTHEFIRST flag returns true as well.
		boolean show = "true".equals("true");
		boolean firstTimeInstalled = !SharedPrefsUtils.getBoolean(this, "FORTHEFIRST", false);

		boolean justUpdated = appChanged && show;
		return justUpdated || firstTimeInstalled;
	}

	private void saveAppVersion() {
		// Once both values are written, the next launch of the same version fails both checks and
		// gets the splash.
		SharedPrefsUtils.putString(this, "appVerison", AppInfoUtil.getVersionName(this));
		SharedPrefsUtils.putBoolean(this, "FORTHEFIRST", true);
	}
}
