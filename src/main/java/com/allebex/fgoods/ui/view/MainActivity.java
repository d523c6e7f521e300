/*
 * Runs the main screen: a bottom TabLayout with four custom tab views, and a FragmentTabController
 * that shows one of four fragments in a single container (browse, a buyer-or-saler role fragment,
 * store, user center). onCreate reads launch extras into a GoPointer, builds the tabs, registers
 * with EventBus, starts the update check and the opcode fetch, and assembles the fragment list.
 * onResume then uses the GoPointer, or the saved bottom index, to pick a bottom tab and a buyer or
 * saler sub-tab. The current role is kept in shared preferences. Event handlers and the selection
 * helpers update it before they refill slot 1.
 */
package com.allebex.fgoods.ui.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.base.NamedEntity;
import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.allebex.fgoods.common.utils.AppInfoUtil;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.HtmlUtils;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.common.utils.dialog.ApkDownloader;
import com.allebex.fgoods.common.utils.sdk.SdkVersionUtil;
import com.allebex.fgoods.state.ClosedState;
import com.allebex.fgoods.state.FlagState;
import com.allebex.fgoods.state.ModeState;
import com.allebex.fgoods.state.ValueState;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.ui.adapter.FragmentTabController;
import com.allebex.fgoods.ui.view.fragment.FragmentBrowse;
import com.allebex.fgoods.ui.view.fragment.FragmentBuyer;
import com.allebex.fgoods.ui.view.fragment.FragmentSaler;
import com.allebex.fgoods.ui.view.fragment.FragmentStore;
import com.allebex.fgoods.ui.view.fragment.FragmentUserCenter;
import com.allebex.fgoods.ui.widget.BottomMenuPopup;
import com.allebex.fgoods.ui.widget.BottomMenuPopup.MenuItemSelectListener;
import com.allebex.fgoods.umengcomm.UmengLoginable;
import com.umeng.comm.core.sdkmanager.LoginSDKManager;
import com.umeng.comm.ui.activities.FeedDetailActivity;
import com.umeng.comm.ui.fragments.CommunityMainFragment;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 主界面, 底部选项卡切换各页面
 */
public class MainActivity extends AtyBase implements TabLayout.OnTabSelectedListener, FragmentTabController.OnTabChangeListener {

	/**
	 * Set in onCreate to the most recently created MainActivity, so other code can reach the live
	 * instance statically.
	 */
	public static MainActivity instance = null;

	/**
	 * A pending navigation target. bottomIndex is the bottom tab; goBsAty is 1 for buyer or 2 for
	 * saler, matching the GO_BS_ATY_* constants; goBsTabIndex is the sub-tab inside that fragment.
	 * It is filled from intent extras or by onActivityResult, and onResume consumes it.
	 */
	private class GoPointer {
		public boolean isFromNotification;
		public int bottomIndex;
		public int goBsAty;
		public int goBsTabIndex;
	}

	/**
	 * Null means no navigation is pending. onResume sets it back to null after acting on it.
	 */
	private GoPointer mGoPointer;

	final String tag = this.getClass().getSimpleName();
	private int mPendingTabA = 0, mPendingTabB = 0;
	private boolean mDoAfterLogin = false;

	/**
	 * Keys for the launch extras. onCreate builds a GoPointer only when EXTRA_BOTTOM_TAB_INDEX is
	 * present. Any other key that is absent reads as false or 0.
	 */
	public static final String EXTRA_FROM_NOTIFICATION = "intent_arg_isfrom_notification";
	public static final String EXTRA_BOTTOM_TAB_INDEX = "intent_arg_bottom_tab_index";
	public static final String EXTRA_GO_BS_ATY = "intent_arg_go_bs_aty";
	public static final String EXTRA_GO_BS_TAB_INDEX = "intent_arg_go_bs_tab_index";
	public static final int GO_BS_ATY_BUYER = 1;
	public static final int GO_BS_ATY_SALER = 2;

	private FragmentTabController mTabAdapter;
	/**
	 * The order is fixed and the bottom indices depend on it: 0 browse, 1 role fragment, 2 store,
	 * 3 user center. Other methods rely on it, for example the cast of getFragment(2) to
	 * FragmentStore in onKeyDown.
	 */
	private List<Fragment> fragmentList;

	// 各个fragment页面
	private Fragment buyerFragment;
	/**
	 * These hold the last buyer or saler fragment placed in slot 1 by switchBuyerSaler or the
	 * select helpers.
	 */
	private Fragment salerFragment;
	private Fragment browseFragment;
	private Fragment roleFragment;
	private CommunityMainFragment communityFragment;
	private Fragment storeFragment;
	private Fragment userCenterFragment;

	TabLayout bottomTabLayout;

	/**
	 * The time of the last back press that showed the exit toast. It starts at 0, so the first
	 * press always falls outside the 2000 ms window.
	 */
	private long lastBackPressTime = 0;

	/**
	 * -1 marks "no saved bottom index". onCreate tests savedBottomIndex < 0 and onResume tests >=
	 * 0 to choose who creates and selects the controller.
	 */
	private final int defaultIndex = -1;
	private int buyerTabEvent = defaultIndex;
	private int salerTabEvent = defaultIndex;
	private int savedBottomIndex = defaultIndex;
	/**
	 * Role codes stored in preferences under the current-role key. getCurrentRole maps any value
	 * <= 0 to salerRole.
	 */
	private final int buyerRole = 1;
	private final int salerRole = 2;

	private final char optionalUpdateFlag = 'B';
	private final char forceUpdateFlag = 'C';

	public com.amap.api.location.AMapLocationClient locationClient = null;
	public com.amap.api.location.AMapLocationClientOption locationOption = null;

	/**
	 * The same key string is also written out literally in onCreate, onSaveInstanceState and
	 * onRestoreInstanceState. Keep all of them identical.
	 */
	private final String saveKeyBottomIndex = "on_save_key_current_bottom_index";

	/**
	 * Sets up views, services and the fragment list. Tab selection is left to onResume so that a
	 * restored index or a pending GoPointer can decide it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 状态栏透明
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// Each new activity overwrites the static reference.
		instance = this;

		// 1.如果是重新启动, 则不自动选择对应的页面
		if (savedInstanceState != null) {
			// On recreation this restores the last selected bottom index. Because the index is
			// then non-negative, onCreate skips creating the controller and onResume creates it
			// and selects this index.
			savedBottomIndex = savedInstanceState.getInt("on_save_key_current_bottom_index");
		}

		// 2.获取启动参数
		Intent it = getIntent();
		if (it != null) {
			Bundle bd = it.getExtras();
			if (bd != null) {
				if (bd.containsKey(EXTRA_BOTTOM_TAB_INDEX)) {
					if (null == mGoPointer) {
						mGoPointer = new GoPointer();
					}
					mGoPointer.isFromNotification = bd.getBoolean(EXTRA_FROM_NOTIFICATION);
					mGoPointer.bottomIndex = bd.getInt(EXTRA_BOTTOM_TAB_INDEX);
					mGoPointer.goBsAty = bd.getInt(EXTRA_GO_BS_ATY);
					mGoPointer.goBsTabIndex = bd.getInt(EXTRA_GO_BS_TAB_INDEX);
				}
			}
		}

		// The layout must be inflated before initBottomTabs and initBottomSeparator look up their
		// views.
		setContentView(R.layout.activity_main);

		// 3.底部tab栏及分割线初始化
		initBottomTabs();
		initBottomSeparator();

		// 4.注册总线
		try {
			// Any exception from registration is swallowed so that the rest of onCreate still
			// runs. onDestroy unregisters.
			EventBus.getDefault().register(this);
		} catch (Exception e) {
		}
		// 5.设置社区登录
		initCommunity();

		// 6.检查更新
		checkUpdate();

		// 7.尚未加载时拉取操作码
		if (!ConstantSerialsBean.isLoaded()) {
			// This runs only while the serials are unloaded. saveSerials marks them loaded after a
			// non-empty response.
			fetchOpcode();
		}

		// 8.切换到当前指定的角色模式
		fragmentList = new ArrayList<Fragment>();
		// Each fragment is first looked up by the tag of its simple class name, because after
		// recreation the FragmentManager may still hold the old instance. A new fragment is
		// created only when none is found.
		if (browseFragment == null) {
			browseFragment = getSupportFragmentManager().findFragmentByTag(FragmentBrowse.class.getSimpleName());
		}
		if (browseFragment == null) {
			browseFragment = new FragmentBrowse();
		}

		// The role comes from preferences and defaults to saler, so slot 1 holds FragmentSaler
		// unless buyer was stored.
		if (getCurrentRole() == salerRole) {
			if (roleFragment == null) {
				roleFragment = getSupportFragmentManager().findFragmentByTag(FragmentSaler.class.getSimpleName());
			}
			if (roleFragment == null) {
				roleFragment = new FragmentSaler();
			}
		} else if (getCurrentRole() == buyerRole) {
			if (roleFragment == null) {
				roleFragment = getSupportFragmentManager().findFragmentByTag(FragmentBuyer.class.getSimpleName());
			}
			if (roleFragment == null) {
				roleFragment = new FragmentBuyer();
			}
			// In buyer role, a leftover FragmentSaler in the manager is hidden so that only the
			// buyer fragment shows in slot 1. The transaction is committed even when the fragment
			// was not added.
			FragmentTransaction transaction;
			Fragment engage = getSupportFragmentManager().findFragmentByTag(FragmentSaler.class.getSimpleName());
			if (engage != null) {
				transaction = beginFragmentTransaction();
				if (engage.isAdded()) {
					transaction.hide(engage);
				}
				transaction.commit();
			}
		}
		if (storeFragment == null) {
			storeFragment = getSupportFragmentManager().findFragmentByTag(FragmentStore.class.getSimpleName());
		}
		if (storeFragment == null) {
			storeFragment = new FragmentStore();
		}
		if (userCenterFragment == null) {
			userCenterFragment = getSupportFragmentManager().findFragmentByTag(FragmentUserCenter.class.getSimpleName());
		}
		if (userCenterFragment == null) {
			userCenterFragment = new FragmentUserCenter();
		}

		// The order added here defines the bottom indices that every getFragment, selectTab and
		// setFragment call uses.
		fragmentList.add(browseFragment);
		fragmentList.add(roleFragment);
		fragmentList.add(storeFragment);
		fragmentList.add(userCenterFragment);

		// The controller is created here only on a fresh start. On recreation onResume builds it
		// so it can select the restored index.
		if (savedBottomIndex < 0) {
			mTabAdapter = new FragmentTabController(this, fragmentList, R.id.main_container, bottomTabLayout, 0);
		}

	}

	/**
	 * Applies pending navigation. Example: bottomIndex 1, goBsAty 2, goBsTabIndex 2 calls
	 * selectSalerThirdTab, which stores the saler role, sets sub-tab 2 and selects bottom tab 1.
	 * bottomIndex 2 selects the store tab. Other bottomIndex values only reach the fallback that
	 * creates the controller if it is missing.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (mGoPointer == null) {
			// With nothing pending, the tab saved by onPause or by instance state is reselected on
			// each resume.
			if (savedBottomIndex >= 0) {
				if (mTabAdapter == null) {
					mTabAdapter = new FragmentTabController(this, fragmentList, R.id.main_container, bottomTabLayout, 0);
				}
				mTabAdapter.selectTab(savedBottomIndex);
			}
		} else {
			PrettyLogger.tag(tag).logNoThrowable("fooo mGoPointer.bottomIndex======" + mGoPointer.bottomIndex);
			if (mGoPointer.bottomIndex == 1) {
				if (mGoPointer.goBsAty == 1) {
					if (mGoPointer.goBsTabIndex == 0) {
						selectBuyerFirstTab();
					}

					if (mGoPointer.goBsTabIndex == 1) {
						selectBuyerSecondTab();
					}
				}

				if (mGoPointer.goBsAty == 2) {
					if (mGoPointer.goBsTabIndex == 0) {
						selectSalerFirstTab();
					}

					if (mGoPointer.goBsTabIndex == 1) {
						selectSalerSecondTab();
					}
					if (mGoPointer.goBsTabIndex == 2) {
						selectSalerThirdTab();
					}
				}
			}
			if (mGoPointer.bottomIndex == 2) {
				if (mTabAdapter == null) {
					mTabAdapter = new FragmentTabController(this, fragmentList, R.id.main_container, bottomTabLayout);
				}
				mTabAdapter.selectTab(mGoPointer.bottomIndex);
			}
			// Fallback for when no branch above has created the controller yet.
			if (mTabAdapter == null) {
				mTabAdapter = new FragmentTabController(this, fragmentList, R.id.main_container, bottomTabLayout, 0);
				mTabAdapter.selectTab(savedBottomIndex);
			}
			// Cleared so that later resumes do not repeat the navigation.
			mGoPointer = null;
		}


	}

	/**
	 * Unlike onCreate, this builds a GoPointer for any non-null extras, even without the bottom
	 * tab key, and absent keys read as 0. onResume runs after onNewIntent and applies it. For
	 * example, bottomIndex 0 leads only to the fallback branch.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle bd = intent.getExtras();
		if (bd != null) {
			if (null == mGoPointer) {
				mGoPointer = new GoPointer();
			}
			mGoPointer.isFromNotification = bd.getBoolean(EXTRA_FROM_NOTIFICATION);
			mGoPointer.bottomIndex = bd.getInt(EXTRA_BOTTOM_TAB_INDEX);
			mGoPointer.goBsAty = bd.getInt(EXTRA_GO_BS_ATY);
			mGoPointer.goBsTabIndex = bd.getInt(EXTRA_GO_BS_TAB_INDEX);
		}
	}

	/**
	 * Adds UmengLoginable to LoginSDKManager and makes it the login implementation in use for the
	 * community module.
	 */
	protected void initCommunity() {
		// 设置社区的登录SDK
		LoginSDKManager.getInstance().addAndUse(new UmengLoginable());
	}

	/**
	 * Unregistering pairs with the EventBus registration in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销总线
		EventBus.getDefault().unregister(this);
		com.g.a.e.a_2.a().b(getApplicationContext());
	}


	/**
	 * 初始化底部分割线
	 */
	private void initBottomSeparator() {
		// The separator view serves as the anchor for the bottom menu popup opened on a
		// ClosedState event.
		bottomSepLine = findViewById(R.id.main_botton_sep_lineview);
	}

	/**
	 * 初始化底部选项卡标签
	 */
	private void initBottomTabs() {
		// The activity is the TabLayout listener, but onTabSelected only logs. Tab changes are
		// driven by the controller and by the click listeners set on each custom view.
		bottomTabLayout = (TabLayout) findViewById(R.id.main_bottom_tablayout);
		bottomTabLayout.setOnTabSelectedListener(this);
		bottomTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

		// Every tab is added with setSelected false, so no tab is selected until the controller or
		// onResume picks one.
		TabLayout.Tab tab1 = bottomTabLayout.newTab();
		View tab1View = getLayoutInflater().inflate(R.layout.tab_item_home, null);
		tab1.setCustomView(tab1View);
		if (savedBottomIndex == defaultIndex) {
			bottomTabLayout.addTab(tab1, false);
		} else {
			bottomTabLayout.addTab(tab1, false);
		}
		// The click goes to the custom view's own listener, which receives this activity.
		tab1View.setOnClickListener(new HomeTabClickListener(MainActivity.this));

		TabLayout.Tab tab2 = bottomTabLayout.newTab();
		View tab2View = getLayoutInflater().inflate(R.layout.tab_item_find, null);
		tab2.setCustomView(tab2View);
		bottomTabLayout.addTab(tab2, false);
		tab2View.setOnClickListener(new FindTabClickListener(MainActivity.this));


		TabLayout.Tab tab3 = bottomTabLayout.newTab();
		View tab3View = getLayoutInflater().inflate(R.layout.tab_item_store, null);
		tab3.setCustomView(tab3View);
		bottomTabLayout.addTab(tab3, false);
		tab3View.setOnClickListener(new StoreTabClickListener(MainActivity.this));


		TabLayout.Tab tab4 = bottomTabLayout.newTab();
		View tab4View = getLayoutInflater().inflate(R.layout.tab_item_usercenter, null);
		tab4.setCustomView(tab4View);
		bottomTabLayout.addTab(tab4, false);
		tab4View.setOnClickListener(new MineTabClickListener(MainActivity.this));

	}


	/**
	 * Logs the selected position only.
	 */
	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		Log.d("TabLayout", tab.getPosition() + "");
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}


	/**
	 * Posts TYPE "A" and the installed version code. UpdateCheckCallback receives the response
	 * together with this activity.
	 */
	private void checkUpdate() {
		HttpRequester reqester = HttpRequester.getInstance();
		com.allebex.fgoods.third.xutils.http.RequestParams mRequestParams = new com.allebex.fgoods.third.xutils.http.RequestParams();
		mRequestParams.addBodyParameter("TYPE", "A");
		mRequestParams.addBodyParameter("VERSION", String.valueOf(AppInfoUtil.getVersionCode(MainActivity.this)));

		PrettyLogger.tag(tag).logNoThrowable("fooo VERSION========" + String.valueOf(AppInfoUtil.getVersionCode(MainActivity.this)));

		reqester.checkVersion(mRequestParams, new UpdateCheckCallback(this));
	}

	/**
	 * Set by showUpdateDialog to 'B' or 'C' and read in onRequestPermissionsResult to choose the
	 * dialog shown after storage permission is denied. It stays at its previous value for any
	 * other update flag.
	 */
	private char updateFlag = 'A';
	/**
	 * Replaced on each showUpdateDialog call. Its DOWNURL entry is read once storage permission is
	 * granted.
	 */
	Map<String, Object> versionInfo = new HashMap<>();
	/**
	 * The positive action of the certification-rejected dialog.
	 */
	DialogInterface.OnClickListener retryListener = new OpenRegisterDialogListener(MainActivity.this);
	DialogInterface.OnClickListener cancelListener = new DismissDialogListener(MainActivity.this);

	/**
	 * Needs the CURVER, UPDATELOG and UPDATEFLAG entries to be non-null, because toString is
	 * called on each of them. Flag "B" shows upgrade and cancel buttons and passes true. Flag "C"
	 * shows only the upgrade button and passes false. Any other flag shows the same buttons as "B"
	 * with a different listener and leaves updateFlag unchanged.
	 */
	protected void showUpdateDialog(Map<String, Object> map) {

		// clear() empties the map stored by the previous call before the field is pointed at the
		// caller's new map.
		versionInfo.clear();
		versionInfo = map;

		String title = "示例商城" + versionInfo.get("CURVER").toString() + "更新";
		// The update log is cleaned and turned into HTML, then Html.fromHtml(...).toString()
		// reduces it back to plain text for the dialog.
		String desc = HtmlUtils.toHtml(HtmlUtils.clean(versionInfo.get("UPDATELOG").toString()));
		String message = Html.fromHtml(desc).toString();

		if ("B".equals(versionInfo.get("UPDATEFLAG").toString())) {
			showAlertDialog(title, message, new UpdateDownloadListener(MainActivity.this), null, "立刻升级", "取消", true);
			updateFlag = 'B';
		} else if ("C".equals(versionInfo.get("UPDATEFLAG").toString())) {
			showAlertDialog(title, message, new UpdateDownloadRetryListener(MainActivity.this), null, "立刻升级", null, false);
			updateFlag = 'C';
		} else {
			showAlertDialog(title, message, new UpdateDownloadAltListener(MainActivity.this), null, "立刻升级", "取消", true);
		}
	}

	/**
	 * Request code 1 is treated as the storage permission needed for the update download. An empty
	 * result array means the request was cancelled, so nothing happens. Granted means the APK at
	 * DOWNURL is downloaded. Denied on API 23 and later with no rationale shows a settings hint.
	 * For 'C', that hint exits the app on "ok".
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
		super.onRequestPermissionsResult(requestCode, permission, grantResult);
		switch (requestCode) {
			case 1:
				if (grantResult.length == 0) {
					break;
				}
				// 如果没有授权，进行提示
				if (grantResult[0] == PackageManager.PERMISSION_GRANTED) {
					new ApkDownloader(MainActivity.this, true).download(versionInfo.get("DOWNURL").toString());
				} else {
					if (SdkVersionUtil.isAtLeast(23)) {
						// After a denial, a false rationale means the system will no longer
						// prompt, so the user is told to change it in settings.
						if (!shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
							if (updateFlag == 'B') {
								showAlertDialog(
										"访问SD卡已禁用，\n请在\"设置\">\"应用\">\"权限\"中配置权限。",
										null);
							} else if (updateFlag == 'C') {
								showAlertDialog(
										null,
										"访问SD卡已禁用，\n请在\"设置\">\"应用\">\"权限\"中配置权限。",
										new AppExitDialogListener(MainActivity.this), null,
										"ok", null, false);
							}

						}
					}
				}
				break;
			default:
				break;
		}
	}

	private View bottomSepLine;

	/**
	 * Created once, on the first ClosedState event, and reused afterwards.
	 */
	private BottomMenuPopup guidePopup;

	private MenuItemSelectListener popupListener = new PublishCategoryListener(MainActivity.this);

	/**
	 * Returns true only when the user type matches none of the handled codes. "0" opens login with
	 * a flag not to go to browse. "N" opens registration authentication. "C" and "X" show progress
	 * and query the certification state. Each of these returns false.
	 */
	public Boolean checkLoginState() {
		String mStateString = FGoodsApp.getInstance().appMode.getUserType();
		//检查登录状态
		if (mStateString.equals("0")) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("intent_arg_not_goto_browse", true);
			navigateTo(ActivityLogin.class, bundle, false);
			return false;
		}
		if (mStateString.equals("N")) {
			navigateTo(RegisterAuthenticationAty.class, false);
			return false;
		}

		if (mStateString.equals("C")) {

			showProgressDialog();
			requestCertState();
			return false;
		}

		if (mStateString.equals("X")) {
			showProgressDialog();
			requestCertState();
			return false;
		}

		return true;
	}

	/**
	 * Stores the role, then fills slot 1 with a fragment of the requested type. It reuses the
	 * current one if it already matches, otherwise one found by tag, otherwise a new one. It
	 * always sets the pending sub-tab to 0. Values other than buyerRole and salerRole do nothing.
	 * mTabAdapter must already exist.
	 */
	public void switchBuyerSaler(int which) {
		if (which == buyerRole) {
			saveCurrentRole(buyerRole);

			Fragment currentFragment = mTabAdapter.getFragment(1);
			if (currentFragment instanceof FragmentBuyer) {
				buyerFragment = currentFragment;
				PrettyLogger.tag(tag).logNoThrowable("switchBuyerSaler : go buyer a");
				FragmentBuyer fb = ((FragmentBuyer) buyerFragment);
				fb.setPendingTab(0);
			} else {
				buyerFragment = getSupportFragmentManager().findFragmentByTag(FragmentBuyer.class.getSimpleName());
				if (buyerFragment == null) {
					buyerFragment = new FragmentBuyer();
					FragmentBuyer fb = ((FragmentBuyer) buyerFragment);
					fb.setPendingTab(0);
				} else {
					FragmentBuyer fb = ((FragmentBuyer) buyerFragment);
					fb.setPendingTab(0);
				}
			}
			mTabAdapter.replaceFragment(1, buyerFragment);
		} else if (which == salerRole) {
			saveCurrentRole(salerRole);

			Fragment currentFragment = mTabAdapter.getFragment(1);
			if (currentFragment instanceof FragmentSaler) {
				salerFragment = currentFragment;
				PrettyLogger.tag(tag).logNoThrowable("switchBuyerSaler : go saler");
				FragmentSaler fs = ((FragmentSaler) salerFragment);
				fs.setPendingTab(0);
			} else {
				salerFragment = getSupportFragmentManager().findFragmentByTag(FragmentSaler.class.getSimpleName());
				if (salerFragment == null) {
					salerFragment = new FragmentSaler();
					FragmentSaler fs = ((FragmentSaler) salerFragment);
					fs.setPendingTab(0);
				} else {
					FragmentSaler fs = ((FragmentSaler) salerFragment);
					fs.setPendingTab(0);
				}
			}
			mTabAdapter.replaceFragment(1, salerFragment);
		}
	}

	/**
	 * 请求认证信息
	 */
	private void requestCertState() {
		// Returns quietly when offline. CertStateCallback receives the reply together with this
		// activity.
		if (!isNetworkAvailable(this))
			return;
		HttpRequester reqester = HttpRequester.getInstance();
		com.allebex.fgoods.third.xutils.http.RequestParams mRequestParams = new com.allebex.fgoods.third.xutils.http.RequestParams();
		reqester.requestCertState(mRequestParams, new CertStateCallback(MainActivity.this));
	}

	/**
	 * 处理用户状态
	 */
	void handleUserStatus(Map<String, Object> resp) {


		// The app-level flags are checked in order: certified, then failed, then certifying.
		// Certified selects bottom tab 1. Only the rejection path uses resp, reading its CERTDESC
		// entry. If no flag is true, nothing happens.
		if (FGoodsApp.getInstance().isCertified()) {
			mTabAdapter.selectTab(1);
		} else if (FGoodsApp.getInstance().isCertifyFailed()) {
			showCertRejectedDialog(resp);
		} else if (FGoodsApp.getInstance().isCertifying()) {
			showAuthPendingDialog();
		}
	}

	/**
	 * The span starts after the first line. That line is 15 characters including its newline, so
	 * the styling runs from index 15 to the end and covers the label and the service phone number.
	 */
	private void showAuthPendingDialog() {

		SpannableStringBuilder builder = new SpannableStringBuilder();
		String mStrMain = "您的资料正在认证中，请稍后。\n";
		String mStrSub = getResources().getString(R.string.service_phone);

		builder.append(mStrMain).append("客服电话").append(mStrSub);

		// csList2 starts as null and csList1 is set to null in its catch, so a color list that
		// fails to load is passed to the span as null.
		ColorStateList csList1, csList2 = null;
		try {
			csList1 = ColorStateList.createFromXml(getResources(),
					getResources().getXml(R.xml.colorstatelist));
		} catch (Resources.NotFoundException | XmlPullParserException | IOException e) {
			csList1 = null;
			e.printStackTrace();
		}

		try {
			csList2 = ColorStateList.createFromXml(getResources(),
					getResources().getXml(R.xml.colorstatelist_link));
		} catch (Resources.NotFoundException | XmlPullParserException | IOException e) {
			e.printStackTrace();
		}
		// TextAppearanceSpan takes a monospace family, normal style, text size 45 in pixels, a
		// text color list and a link color list.
		builder.setSpan(new TextAppearanceSpan("MONOSPACE",
						Typeface.NORMAL, 45, csList1, csList2),
				mStrMain.length(), builder.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		showAlertDialog(builder, null);
	}

	/**
	 * Same layout as the pending dialog, but the first segment includes the trimmed CERTDESC
	 * reason, so the span start moves with the reason's length. resp must contain CERTDESC. The
	 * positive button runs retryListener.
	 */
	void showCertRejectedDialog(Map<String, Object> resp) {


		SpannableStringBuilder builder = new SpannableStringBuilder();
		String mStrMain = "您的资料未通过认证审核！\n"
				+ "原因：" + resp.get("CERTDESC").toString().trim() + "\n";
		String mStrSub = getResources().getString(R.string.service_phone);

		builder.append(mStrMain).append("有疑问请联系客服").append(mStrSub);


		ColorStateList csList1, csList2 = null;
		try {
			csList1 = ColorStateList.createFromXml(getResources(),
					getResources().getXml(R.xml.colorstatelist));
		} catch (Resources.NotFoundException | XmlPullParserException | IOException e) {
			csList1 = null;
			e.printStackTrace();
		}

		try {
			csList2 = ColorStateList.createFromXml(getResources(),
					getResources().getXml(R.xml.colorstatelist_link));
		} catch (Resources.NotFoundException | XmlPullParserException | IOException e) {
			e.printStackTrace();
		}
		builder.setSpan(new TextAppearanceSpan("MONOSPACE",
						Typeface.NORMAL, 45, csList1, csList2),
				mStrMain.length(), builder.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		showAlertDialog(null, builder, retryListener, null, "重新认证", "取消", true);
	}


	/**
	 * 返回键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the store tab, back is first offered to FragmentStore.goBackIfPossible. Otherwise two
		// presses within 2000 ms exit. Example: a press at 10000 ms shows the toast; a press at
		// 11500 ms (gap 1500) exits; a press at 12500 ms instead (gap 2500) shows the toast again.
		// Every back key-down is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (mTabAdapter.getSelectedIndex() == 2 && ((FragmentStore) mTabAdapter.getFragment(2)).goBackIfPossible()) {
				return true;
			} else {
				if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
					ToastUtil.show(MainActivity.this, "再按一次退出程序");
					lastBackPressTime = System.currentTimeMillis();
				} else {
					finish();
					// 退出应用
					FGoodsApp.getInstance().exitApp();
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * 处理各种事件
	 */
	@SuppressWarnings("unused")
	public void onEvent(NamedEntity entity) {

		// 角色切换事件
		if (entity instanceof FlagState) {
			// EventBus calls onEvent for each posted NamedEntity, since the activity registered in
			// onCreate. The subclass chooses the action and getSize() carries its value. For
			// FlagState, 1 stores buyer and 2 stores saler, and either selects bottom tab 1 unless
			// savedBottomIndex, as of the last pause or restore, is already 1.
			if (entity.getSize() == 1) {
				saveCurrentRole(buyerRole);
				if (1 != savedBottomIndex) {
					mTabAdapter.selectTab(1);
				}
			} else {
				if (entity.getSize() == 2) {
					saveCurrentRole(salerRole);
					if (1 != savedBottomIndex) {
						mTabAdapter.selectTab(1);
					}
				}
			}

		}

		// 跳转到找货, 同时切换到对应的tab
		else if (entity instanceof ValueState) {
			// For ValueState, the buyer role is stored and the value kept. Only 0 switches to the
			// buyer's first sub-tab.
			saveCurrentRole(buyerRole);
			buyerTabEvent = entity.getSize();
			if (buyerTabEvent == 0) {
				selectBuyerFirstTab();
			}
		}

		// 打开底部菜单
		else if (entity instanceof ClosedState) {
			// The popup is configured only when checkLoginState returns true. Anchor and listener
			// are set again on every event.
			if (checkLoginState()) {
				if (null == guidePopup) {
					guidePopup = new BottomMenuPopup(MainActivity.this);
				}
				guidePopup.setAnchor(bottomSepLine);
				guidePopup.setListener(popupListener);
			}
		}

		// 售货tab事件
		else if (entity instanceof ModeState) {
			// For ModeState, the saler role is stored. 0 selects saler sub-tab 0 and 2 selects
			// sub-tab 2. Other values are only recorded.
			saveCurrentRole(salerRole);
			salerTabEvent = entity.getSize();
			if (salerTabEvent == 0) {
				selectSalerFirstTab();
			}
			if (salerTabEvent == 2) {
				selectSalerThirdTab();
			}
		}
	}

	/**
	 * Any stored value <= 0 falls back to salerRole. The result is therefore always positive.
	 */
	private int getCurrentRole() {

		int curRole = SharedPrefsUtils.getInt(MainActivity.this, "SHARED_PRENFENCE_CURRENT_ROLE");
		if (curRole <= 0) {
			curRole = salerRole;
		}
		return curRole;
	}

	/**
	 * Uses the same preference key that getCurrentRole reads.
	 */
	private void saveCurrentRole(int role) {
		SharedPrefsUtils.putInt(MainActivity.this, "SHARED_PRENFENCE_CURRENT_ROLE", role);
	}

	@SuppressWarnings("unused")
	private void clearFragments() {
		// Detaches, removes and hides every non-null fragment in one transaction. It returns early
		// when the manager reports no fragments.
		FragmentManager manager = getSupportFragmentManager();  // 得到fragment管理器

		List<Fragment> fList = manager.getFragments();    // 得到所有的fragment

		if (fList == null || fList.size() == 0) {
			return;
		}

		FragmentTransaction transaction = manager.beginTransaction();  // 开启一个事务

		int N = fList.size();
		for (int i = 0; i < N; i++) {
			Fragment fragment = fList.get(i);
			if (fragment != null) {
				PrettyLogger.tag(tag).logNoThrowable("fooo rm fg " + fragment.toString());
				transaction.detach(fragment);
				transaction.remove(fragment);
				transaction.hide(fragment);
			}
		}
		transaction.commit();
	}

	/**
	 * Results are forwarded to UMShareAPI first. Codes 2, 18 and 19 with RESULT_OK queue buyer
	 * sub-tab 0 on bottom tab 1 for the following onResume, then call refreshSalerTab(1) on a
	 * buyer fragment that is already in slot 1.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 21:
				if (mTabAdapter != null) {
					Fragment fragment = this.mTabAdapter.getFragment(1);
					if (fragment == null) {
					}
				}

				break;
			case 2:
			case 18:
			case 19:
				if (Activity.RESULT_OK == resultCode) {
					PrettyLogger.tag(tag).logNoThrowable("fooo find finish ");
					if (savedBottomIndex != 1) {
						mGoPointer = new GoPointer();
						mGoPointer.bottomIndex = 1;
						mGoPointer.goBsAty = 1;
						mGoPointer.goBsTabIndex = 0;
					} else {
						mGoPointer = new GoPointer();
						mGoPointer.bottomIndex = 1;
						mGoPointer.goBsAty = 1;
						mGoPointer.goBsTabIndex = 0;
					}

					setBuyerTab(1);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Saves the selected bottom index under the shared key so that onCreate and
	 * onRestoreInstanceState can recover it. mTabAdapter must exist at this point.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("on_save_key_current_bottom_index", mTabAdapter.getSelectedIndex());
		super.onSaveInstanceState(outState);
	}

	/**
	 * Runs after onStart and before onResume, and re-reads the value onCreate already took from
	 * the same bundle.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		savedBottomIndex = savedInstanceState.getInt("on_save_key_current_bottom_index");
	}

	/**
	 * 切换到买货Fragment的第一页
	 */
	private void selectBuyerFirstTab() {

		// Stores the buyer role and creates the controller if needed. If slot 1 already holds a
		// FragmentBuyer, only its pending tab is set. Otherwise a tagged instance is reused with
		// setPendingTab(0), or a new one gets sub-tab 0 through the "intent_arg_selected_tab"
		// argument before setFragment(1, ...). Bottom tab 1 is always selected.
		saveCurrentRole(buyerRole);

		if (mTabAdapter == null) {
			mTabAdapter = new FragmentTabController(this, fragmentList, R.id.main_container, bottomTabLayout);
		}

		Fragment currentFragment = mTabAdapter.getFragment(1);
		if (currentFragment instanceof FragmentBuyer) {
			FragmentBuyer fb = ((FragmentBuyer) currentFragment);
			fb.setPendingTab(0);
		} else { // 买货的fragment
			buyerFragment = getSupportFragmentManager().findFragmentByTag(FragmentBuyer.class.getSimpleName());
			if (buyerFragment == null) {
				buyerFragment = new FragmentBuyer();
				Bundle bd = new Bundle();
				bd.putInt("intent_arg_selected_tab", 0);
				buyerFragment.setArguments(bd);
			} else {
				FragmentBuyer fb = ((FragmentBuyer) buyerFragment);
				fb.setPendingTab(0);
			}
			mTabAdapter.setFragment(1, buyerFragment);
		}

		mTabAdapter.selectTab(1);

	}

	/**
	 * 切换到买货Fragment的第二页
	 */

	private void selectBuyerSecondTab() {

		// Same flow as selectBuyerFirstTab, with sub-tab 1 instead of 0.
		saveCurrentRole(buyerRole);

		if (mTabAdapter == null) {
			mTabAdapter = new FragmentTabController(this, fragmentList, R.id.main_container, bottomTabLayout);
		}

		Fragment currentFragment = mTabAdapter.getFragment(1);
		if (currentFragment instanceof FragmentBuyer) {
			FragmentBuyer fb = ((FragmentBuyer) currentFragment);
			fb.setPendingTab(1);
		} else { // 买货的fragment
			buyerFragment = getSupportFragmentManager().findFragmentByTag(FragmentBuyer.class.getSimpleName());
			if (buyerFragment == null) {
				buyerFragment = new FragmentBuyer();
				Bundle bd = new Bundle();
				bd.putInt("intent_arg_selected_tab", 1);
				buyerFragment.setArguments(bd);
			} else {
				FragmentBuyer fb = ((FragmentBuyer) buyerFragment);
				fb.setPendingTab(1);
			}
			mTabAdapter.setFragment(1, buyerFragment);
		}

		mTabAdapter.selectTab(1);

	}

	/**
	 * 切换到售货Fragment
	 *
	 * @param idx 要切到的index
	 */
	private void selectSalerTab(int idx) {

		// 记录当前角色
		saveCurrentRole(salerRole);

		// The saler counterpart of the buyer helpers. idx reaches an existing fragment through
		// setPendingTab, or a new one through its arguments. Example: selectSalerThirdTab passes
		// 2, and either way FragmentSaler receives 2 before bottom tab 1 is selected.
		if (mTabAdapter == null) {
			mTabAdapter = new FragmentTabController(this, fragmentList, R.id.main_container, bottomTabLayout);
		}

		Fragment currentFragment = mTabAdapter.getFragment(1);
		if (currentFragment instanceof FragmentSaler) {
			FragmentSaler fs = ((FragmentSaler) currentFragment);
			fs.setPendingTab(idx);
		} else { // 售货的fragment
			salerFragment = getSupportFragmentManager().findFragmentByTag(FragmentSaler.class.getSimpleName());
			if (salerFragment == null) {
				salerFragment = new FragmentSaler();
				Bundle bd = new Bundle();
				bd.putInt("intent_arg_selected_tab", idx);
				salerFragment.setArguments(bd);

				PrettyLogger.tag(tag).logNoThrowable("fooo new fsaler");
			} else {
				FragmentSaler fs = ((FragmentSaler) salerFragment);
				fs.setPendingTab(idx);
			}
			mTabAdapter.setFragment(1, salerFragment);
		}

		mTabAdapter.selectTab(1);

	}

	/**
	 * The three wrappers map to saler sub-tabs 0, 1 and 2.
	 */
	private void selectSalerFirstTab() {
		selectSalerTab(0);
	}

	private void selectSalerSecondTab() {
		selectSalerTab(1);
	}

	private void selectSalerThirdTab() {
		selectSalerTab(2);
	}


	@Override
	public void onTabChanged(int idx) {
		if (idx == 1 && !FGoodsApp.getInstance().isLoggedIn()) {
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Records the visible bottom tab before pausing, so that onResume reselects it and FlagState
	 * events can compare against it. mTabAdapter must be non-null.
	 */
	@Override
	protected void onPause() {
		savedBottomIndex = mTabAdapter.getSelectedIndex();
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@SuppressWarnings("unused")
	private FragmentTransaction beginTransaction(int idx) {
		return getSupportFragmentManager().beginTransaction();
	}

	/**
	 * GONE also frees the bar's layout space; showBottomBar restores it.
	 */
	public void hideBottomBar() {
		bottomTabLayout.setVisibility(View.GONE);
	}

	public void showBottomBar() {
		bottomTabLayout.setVisibility(View.VISIBLE);
	}



	/**
	 * 获取操作码
	 */
	private void fetchOpcode() {
		// Offline, this shows a toast and returns, so the serials stay unloaded and the next
		// onCreate tries again. Otherwise it shows progress and posts OPCODE "A", and
		// RulesCallback receives the reply together with this activity.
		if (!isNetworkAvailable(this)) {
			ToastUtil.show(MainActivity.this, R.string.network_except);
			return;
		}
		showProgressDialog();
		HttpRequester reqester = HttpRequester.getInstance();
		com.allebex.fgoods.third.xutils.http.RequestParams mRequestParams = new com.allebex.fgoods.third.xutils.http.RequestParams();
		mRequestParams.addBodyParameter("OPCODE", "A");
		reqester.requestOpcode(mRequestParams, new RulesCallback(this));
	}

	/**
	 * 保存获取到的操作码
	 */
	void saveSerials(String serials) {
		// A null or empty payload is ignored and the loaded flag stays unset. The flag is set only
		// after the JSON has been parsed.
		if (!TextUtils.isEmpty(serials)) {
			ConstantSerialsBean.getInstanceFromJson(serials);
			ConstantSerialsBean.markLoaded();
		}
	}


	/**
	 * 刷新买货页的标签
	 */
	private void setBuyerTab(int visibility) {
		// This does nothing when the controller is missing or slot 1 is not a buyer fragment.
		// visibility is passed through unchanged.
		Fragment fragment = mTabAdapter == null ? null : mTabAdapter.getFragment(1);
		if (fragment instanceof FragmentBuyer) {
			FragmentBuyer fg = (FragmentBuyer) fragment;
			fg.refreshSalerTab(visibility);
		}

	}


	public void selectUserCenterTab() {
		// Selects through the TabLayout by position; position 3 holds the user-center tab.
		bottomTabLayout.getTabAt(3).select();
	}

	/**
	 * Selects TabLayout position 1, the role slot.
	 */
	public void selectHomeTab() {

		// The first call also switches to the buyer role.
		if (isFirstCommunityClick()) {
			switchBuyerSaler(buyerRole);
			// Runs the fragment replacement from switchBuyerSaler immediately, so the buyer
			// fragment is in place before tab 1 is selected.
			getSupportFragmentManager().executePendingTransactions();
			bottomTabLayout.getTabAt(1).select();
		} else {
			bottomTabLayout.getTabAt(1).select();
		}
	}

	/**
	 * Position 2 is the store tab.
	 */
	public void selectStoreTab() {
		bottomTabLayout.getTabAt(2).select();
	}

	/**
	 * Opens AtyMyCommunity.
	 */
	public void openCommunity() {
		navigateTo(AtyMyCommunity.class);
	}

	/**
	 * Opens the web view activity with a fixed page URL and a title passed as extras.
	 */
	public void openTodayPicks() {
		Bundle bundle = new Bundle();
		getResources();
		bundle.putString("url_web", "http://www.shop.example/mobile/static.html?recommend=A");
		bundle.putString("title", "今日精选");
		navigateTo(AtyWebViewWithAgentDD.class, bundle, false);
	}

	/**
	 * Passes the feed id with isBrowse false and a source label to the feed detail screen.
	 */
	public void openFeedDetail(String feedId) {
		Bundle bundle = new Bundle();
		bundle.putString("feed_id", feedId);
		bundle.putBoolean("isBrowse", false);
		bundle.putString("detailFrom", "首页-头条分享");
		com.umeng.comm.ui.a.b_2.a = "首页-头条分享";
		navigateTo(FeedDetailActivity.class, bundle, false);
	}

	/**
	 * 是否首次点击社区, 首次点击后记录为已点击
	 */
	private boolean isFirstCommunityClick() {
		// Defaults to true when the preference is absent. The first call writes false, so only the
		// first call returns true until preferences are cleared.
		boolean isFirst = SharedPrefsUtils.getBoolean(MainActivity.this, "SHARED_PRENFENCE_FIRFT_CLICK_COMMUNITY", true);

		if (isFirst) {
			SharedPrefsUtils.putBoolean(MainActivity.this, "SHARED_PRENFENCE_FIRFT_CLICK_COMMUNITY", false);
		}
		return isFirst;
	}
}
