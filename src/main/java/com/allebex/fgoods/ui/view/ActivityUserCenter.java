/*
 * Runs the user-center tab: each resume shows the register and login entries when logged out, or
 * fetches the profile and then the order counts, the second request starting only from the first
 * one's success. Entry clicks go through checkLoginAndCertified, which sends the user to login or
 * registration, shows a toast, or lets navigation proceed. Changing the avatar runs from
 * PhotoChooseDialog to the camera or a picker screen, then to the crop intent, whose output is
 * uploaded. That output comes back through onActivityResult, onResume and
 * PickSelection.selectedList, tied together by avatarFileName, avatarUri, uploadedAvatarUri and
 * the allowCrop flag. The pending file name and crop target survive recreation through saved
 * instance state.
 */
package com.allebex.fgoods.ui.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.api.AbsHttpListener;
import com.allebex.fgoods.api.ApiClient;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.bean.DataLoader;
import com.allebex.fgoods.common.constants.ActivityConstants;
import com.allebex.fgoods.common.pic.PickSelection;
import com.allebex.fgoods.common.utils.PhotoUtils;
import com.allebex.fgoods.common.utils.img.BitmapUtils;
import com.allebex.fgoods.common.utils.img.RoundImageView;
import com.allebex.fgoods.common.utils.network.UriUtils;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.event.BuyerTabEvent;
import com.allebex.fgoods.event.SalerTabEvent;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.third.xutils.view.annotation.event.OnClick;
import com.allebex.fgoods.ui.widget.dialog.PhotoChooseDialog;
import com.tencent.stat.StatService;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as its own listener for avatar and share clicks, for toolbar callbacks through onLeftClick
 * and onRightClick, and for the photo dialog choice through onSelected.
 */
public class ActivityUserCenter extends AtyBase implements View.OnClickListener, AtyBase.ActionBarListener, ActivityConstants, PhotoChooseDialog.PhotoSelectListener {
	private static final String CLASS_NAME = ActivityUserCenter.class.getSimpleName();
	private static final String LOG_TAG = "fooo_uc";
	/**
	 * Result code 11 is only logged in onActivityResult; the other request codes used here are the
	 * literals 1, 4, 5, 6, 17 and 200.
	 */
	protected static final int REQUEST_CODE_PICK_IMAGE = 11;

	/** 我要买货界面 */
	@ViewInject(R.id.user_center_imbuyer_lly)
	private LinearLayout imBuyerLayout;
	/** 我要卖货界面 */
	@ViewInject(R.id.user_center_imsaler_lly)
	private LinearLayout imSalerLayout;

	/** 我的订单界面 */
	@ViewInject(R.id.user_center_buyer_order_count_tv)
	private TextView buyerOrderCountTv;
	@ViewInject(R.id.user_center_get_new_order_rly)
	private RelativeLayout getNewOrderLayout;
	/** 新的订单界面 */
	@ViewInject(R.id.user_center_new_order_count_tv)
	private TextView newOrderCountTv;
	@ViewInject(R.id.user_center_my_order_rly)
	private RelativeLayout myOrderLayout;

	/** 我的资料界面 */
	@ViewInject(R.id.user_center_myinfo_lly)
	private LinearLayout myInfoLayout;

	/** 400电话 */
	@ViewInject(R.id.user_center_call400_lly)
	private LinearLayout call400Layout;

	/**
	 * Shown while logged out and hidden by updateUserInfo once a profile has loaded.
	 */
	@ViewInject(R.id.user_center_reg_and_loging_lly)
	LinearLayout regAndLoginLayout;

	/** 注册 */
	@ViewInject(R.id.user_center_register_tv)
	private TextView registerTv;

	/** 登录 */
	@ViewInject(R.id.user_center_login_tv)
	private TextView loginTv;

	@ViewInject(R.id.user_set_text)
    private TextView userSetTv;

	/*-------------分享界面------------*/
	private LinearLayout shareLayout;

	/** 用户中心界面bean,存有用户中心界面订单数量 */
	private DataLoader userInfoBean;
    /**
     * Created the first time it is needed, then reused; onPause dismisses it if it is showing.
     */
    private PhotoChooseDialog chooseDialog;
    /**
     * Set only when the camera result arrives, from the same path the camera was told to write to.
     */
    private Uri photoUri;
	Context mContext;
    /**
     * Image-loader options with the default user icon for empty or failed loads; RGB_565 uses two
     * bytes per pixel instead of four.
     */
    DisplayImageOptions displayOptions;
	/**
	 * Bare name of the camera file inside photoDirectory. It is set in onSelected, kept across
	 * recreation, and cleared in onResume once its file has been handed to the crop.
	 */
	private String avatarFileName;

	/**
	 * Found in initViews rather than injected, because its clicks go to onClick.
	 */
	RoundImageView avatarImg;
    /**
     * Output file of the latest crop request, set each time cropImage starts a crop. onResume and
     * the upload callback read the file behind it.
     */
    Uri avatarUri;
    /**
     * Last avatarUri that was sent for upload. onResume compares against it so the same crop
     * output is not uploaded twice.
     */
    private Uri uploadedAvatarUri;
    Bitmap avatarBitmap;
	@ViewInject(R.id.user_center_user_name_tv)
	TextView userNameTv;

	@ViewInject(R.id.user_center_company_name_tv)
	TextView companyNameTv;

	@ViewInject(R.id.user_center_vip_img)
	ImageView vipImg;

    /**
     * Computed once per instance. The camera output and every crop output are placed in this one
     * folder.
     */
    private final String photoDirectory = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";

    /**
     * Bundle keys used by onSaveInstanceState and read back in onCreate and
     * onRestoreInstanceState.
     */
    private final String AVATAR_FILE_PATH_KEY = "avatar_image_file_path";
    private final String AVATAR_URI_KEY = "avatar_image_uri";

    /**
     * Gate for cropImage: true at start and after each dialog choice. Every call to cropImage sets
     * it false, so only the first crop attempt after a choice starts a crop.
     */
    private Boolean allowCrop = true;
	@Override
	protected void onCreate(Bundle savedInd) {
		super.onCreate(savedInd);
        com.allebex.fgoods.third.logging.PrettyLogger.debug(LOG_TAG + " ^onCreate ", new Object[0]);
		setContentView(R.layout.activity_user_center);
		this.mContext = this;

        // Binds the @ViewInject fields and @OnClick methods to views of the layout just set, so it
        // has to follow setContentView.
        com.allebex.fgoods.third.xutils.ViewUtils.inject(this);

		// Starts empty. updateUserInfo fills it, and the credit and info screens receive it as it
		// is at click time.
		this.userInfoBean = new DataLoader();
        this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.icon_user_pic)
                .showImageOnFail(R.drawable.icon_user_pic)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // Only the file name is restored here; avatarUri comes back in onRestoreInstanceState,
        // which still runs before onResume.
        if (savedInd != null) {
            com.allebex.fgoods.third.logging.PrettyLogger.debug(LOG_TAG + " ^onCreate saveInd != null", new Object[0]);
            avatarFileName = savedInd.getString(AVATAR_FILE_PATH_KEY);
        }

		initViews();

	}

	private void initViews() {
		this.avatarImg = (RoundImageView) findViewById(R.id.user_center_avator_img);
		this.shareLayout = (LinearLayout) findViewById(R.id.user_center_share_layout);
		this.avatarImg.setOnClickListener(this);
		this.shareLayout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so returning from the login screen switches the header to the
		// profile and starts the profile fetch.
		if (!FGoodsApp.getInstance().isLoggedIn()) {
			this.regAndLoginLayout.setVisibility(View.VISIBLE);
			this.userNameTv.setVisibility(View.GONE);
			this.companyNameTv.setVisibility(View.GONE);
			this.vipImg.setVisibility(View.GONE);
		} else {
			this.loadUserInfo();
		}

        // onActivityResult runs before onResume. After a camera capture, case 1 has already
        // started the crop and cleared allowCrop, so this second cropImage call starts nothing but
        // still clears the name. If the file does not exist, the name is kept for a later resume.
        if (!TextUtils.isEmpty(avatarFileName)) {
            com.allebex.fgoods.third.logging.PrettyLogger.debug(LOG_TAG + " ava path " + avatarFileName, new Object[0]);
            File file = new File(photoDirectory + avatarFileName);
            if (file.exists()) {
                UriUtils.fromPath(photoDirectory + avatarFileName);
                cropImage(mContext, Uri.fromFile(file), 200);
                avatarFileName = null;
            } else {
                com.allebex.fgoods.third.logging.PrettyLogger.debug(LOG_TAG + " ^file not exist", new Object[0]);
            }

        }

        // avatarUri is set by cropImage and nothing in this class resets it. Once the file at
        // that path exists, a resume uploads it, at most once per crop.
        if (avatarUri != null && !avatarUri.equals(uploadedAvatarUri)) {
            // A null path or a missing file leaves uploadedAvatarUri unchanged, so a later resume
            // tries again.
            String uriPath = UriUtils.getPath(this, avatarUri);
            if (uriPath != null && new File(uriPath).exists()) {
                // Recorded before sending, so a failed upload is not retried on the next resume
                // for the same crop.
                uploadedAvatarUri = avatarUri;
                uploadAvatarFile(new File(uriPath));
            }
        }

        // Static list shared across screens. Only its first path is cropped, and the list is
        // cleared so the same pick is not cropped again on later resumes.
        if (PickSelection.selectedList.size() > 0) {
            File file = new File(PickSelection.selectedList.get(0));
            UriUtils.fromPath(photoDirectory + avatarFileName);
            cropImage(mContext, Uri.fromFile(file), 200);
            PickSelection.selectedList.clear();
        }

        com.allebex.fgoods.third.logging.PrettyLogger.debug(LOG_TAG + " ^onResume", new Object[0]);
	}

	/**
	 * A transparent toolbar with only the back arrow. Its left click reaches onBackPressed through
	 * onLeftClick.
	 */
	@Override
	protected void initToolbar() {
		super.initToolbar();
		this.setTitleText("");
		this.setLeftTextVisibility(View.GONE);
		this.setRightImageVisibility(View.INVISIBLE);
		this.setRightTextVisibility(View.INVISIBLE);
		this.setLeftImageResource(R.drawable.common_back_arrow_white);
		this.setToolbarBackground(R.color.trans_parent);
		/** ActionBar listener */
		this.setActionBarListener(this);
	}

	@Override
	public void onLeftClick() {
		this.onBackPressed();
	}

	@Override
	public void onRightClick() {

	}

	/**
	 * With no network, only a toast is shown and no progress dialog. On the success path the
	 * dialog stays up while loadUserStats runs; that method shows it again and dismisses it in
	 * both of its callbacks.
	 */
	private void loadUserInfo() {
		if (isNetworkAvailable(ActivityUserCenter.this)) {
			this.showProgressDialog();
			ApiClient.getInstance().getUserInfo(new com.allebex.fgoods.third.xutils.http.RequestParams(),
					new AbsHttpListener() {
						@SuppressWarnings("unchecked")
						@Override
						public void onSuccess(int statusCode, DataLoader dataLoader) {
							// Without the entity map the counts are not requested, and the dialog
							// is closed here instead.
							if (dataLoader.containsKey(KEY_ENTITYMAP)) {
								Map<String, Object> userInfo = (Map<String, Object>) dataLoader.get(KEY_ENTITYMAP);
								updateUserInfo(userInfo);

								loadUserStats();
							} else {
								dismissProgressDialog();
							}
						}

						@Override
						public void onFailure(int statusCode, String errorMsg) {
							dismissProgressDialog();
						}

					});
		} else {
			ToastUtil.show(ActivityUserCenter.this,
					R.string.network_except);
		}
	}

	/**
	 * Called from loadUserInfo's success path, so the order counts are refreshed only after the
	 * profile has been applied.
	 */
	private void loadUserStats() {
		if (isNetworkAvailable(ActivityUserCenter.this)) {
			this.showProgressDialog();
			ApiClient.getInstance().getOrderCount(new com.allebex.fgoods.third.xutils.http.RequestParams(),
					new AbsHttpListener() {
						@SuppressWarnings("unchecked")
						@Override
						public void onSuccess(int statusCode, DataLoader dataLoader) {
							if (dataLoader.containsKey(KEY_ENTITYMAP)) {
								Map<String, Object> userCountData = (Map<String, Object>) dataLoader.get(KEY_ENTITYMAP);
								updateOrderCount(userCountData);
                            }
							dismissProgressDialog();
						}

						@Override
						public void onFailure(int statusCode, String errorMsg) {
							dismissProgressDialog();
						}

					});
		} else {
			ToastUtil.show(ActivityUserCenter.this,
					R.string.network_except);
		}
	}

	/**
	 * OFFERING fills the buyer order count and BIDDING the new-order count. A missing key makes
	 * get return null, and toString then throws.
	 */
	private void updateOrderCount(Map<String, Object> userCountData) {
		this.buyerOrderCountTv.setText(userCountData.get("OFFERING").toString());
		this.newOrderCountTv.setText(userCountData.get("BIDDING").toString());
	}

    /**
     * The listener is set again on every show, so the reused dialog always reports to this
     * instance through onSelected.
     */
    private void showChooseDialog() {
        if (chooseDialog== null) {
            chooseDialog = new PhotoChooseDialog(mContext, R.style.custom_choose_dialgo);
        }
        chooseDialog.setListener(this);
        chooseDialog.showFullWidth(mContext);
    }

    /**
     * Dismissing here keeps the dialog from staying attached to a window that the activity is
     * leaving.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (chooseDialog != null && chooseDialog.isShowing()) {
            chooseDialog.dismiss();
        }
        com.allebex.fgoods.third.logging.PrettyLogger.debug(LOG_TAG + " onPause", new Object[0]);
    }

	/** 跳转到我要买货界面 */
	@OnClick(R.id.user_center_imbuyer_lly)
	public void callImBuyer(View v) {
		// 调用checkLoginAndCertified,登录，验证，认证都通过才允许跳转
		if (this.checkLoginAndCertified())
			navigateForResult(AtyImBuyer.class, null, false, 5);
		// 腾讯统计
		StatService.trackCustomKVEvent(ActivityUserCenter.this, "u_im_buyer",
				null);
	}

	/** 跳转到我要卖货界面 */
	@OnClick(R.id.user_center_imsaler_lly)
	public void callImSaler(View v) {
		// 调用checkLoginAndCertified,登录，验证，认证都通过才允许跳转
		if (this.checkLoginAndCertified())
			navigateForResult(AtyImSaler.class, null, false, 6);
		// 腾讯统计
		StatService.trackCustomKVEvent(ActivityUserCenter.this, "u_im_saler",
				null);
	}

	/** 跳转到我的订阅界面 */
	@OnClick(R.id.user_center_mysubscribe_rlly)
	public void callMySubscribe(View v) {
		// 调用checkLoginAndCertified,登录，验证，认证都通过才允许跳转
		if (this.checkLoginAndCertified())
			navigateTo(AtySubscribe.class);
		// 腾讯统计
		StatService.trackCustomKVEvent(ActivityUserCenter.this, "u_my_sub",
				null);
	}

	/** 跳转到我的信誉界面 */
	@OnClick(R.id.user_center_mycredit_rlly)
	public void callMyCredit(View v) {
		// 调用checkLoginAndCertified,登录，验证，认证都通过才允许跳转
		if (this.checkLoginAndCertified()) {
			// 将userInfoBean数据传过去
			Bundle extra = new Bundle();
			// Holds whatever updateUserInfo last stored; it is empty if the profile request has
			// not succeeded yet.
			extra.putSerializable("intent_arg_bean_map", userInfoBean);
			navigateTo(AtyMyCredit.class, extra, false);
		}
		// 腾讯统计
		StatService.trackCustomKVEvent(ActivityUserCenter.this, "u_my_credit",
				null);
	}

	/** 跳转到软件设置界面 */
	@OnClick(R.id.user_set_rlly)
	public void userSetting(View v) {
		// Opening settings needs login only, not certification. Settings opens with request code
		// 4, and a RESULT_OK from it goes to login and closes this screen.
		if (!FGoodsApp.getInstance().isLoggedIn()) {
			Bundle extra = new Bundle();
			extra.putBoolean("intent_arg_not_goto_browse", true);
			navigateTo(ActivityLogin.class, extra, false);
		} else {
			navigateForResult(AtySetting.class, null, false, 4);
			// 腾讯统计
			StatService.trackCustomKVEvent(ActivityUserCenter.this,
					"u_setting", null);
		}
	}
    /**
     * Same flow and the same tracking event as userSetting, bound to a different view.
     */
    @OnClick(R.id.user_call_rlly)
    public void callSetting(View v){
        if (!FGoodsApp.getInstance().isLoggedIn()) {
            Bundle extra = new Bundle();
            extra.putBoolean("intent_arg_not_goto_browse", true);
            navigateTo(ActivityLogin.class, extra, false);
        } else {
            navigateForResult(AtySetting.class, null, false, 4);
            // 腾讯统计
            StatService.trackCustomKVEvent(ActivityUserCenter.this,
                    "u_setting", null);
        }
    }

	/** 跳转到我的订单界面，我的买家 */
	@OnClick(R.id.user_center_my_order_rly)
	public void callActivityBuyer(View v) {
		// 调用checkLoginAndCertified,登录，验证，认证都通过才允许跳转
		if (this.checkLoginAndCertified())
			de.greenrobot.event.EventBus.getDefault().post(new BuyerTabEvent(0));
		// 腾讯统计
		StatService.trackCustomKVEvent(ActivityUserCenter.this, "u_my_order",
				null);
	}

	/** 跳转到我的订单界面，我的卖家 */
	@OnClick(R.id.user_center_get_new_order_rly)
	public void callActivitySaler(View v) {
		// 调用checkLoginAndCertified,登录，验证，认证都通过才允许跳转
		if (this.checkLoginAndCertified())
			de.greenrobot.event.EventBus.getDefault().post(new SalerTabEvent(0));
		// 腾讯统计
		StatService.trackCustomKVEvent(ActivityUserCenter.this, "u_new_order",
				null);
	}

	/** 跳转到登录界面 */
	@OnClick(R.id.user_center_login_tv)
	public void callLogin(View v) {
		// Carries the same true flag as every other login jump in this class.
		Bundle extra = new Bundle();
		extra.putBoolean("intent_arg_not_goto_browse", true);
		navigateTo(ActivityLogin.class, extra, false);
	}

	/** 跳转到注册界面 */
	@OnClick(R.id.user_center_register_tv)
	public void callReg(View v) {
	    showToast("fdas");
		// Opens registration with no login or certification check.
		navigateTo(ActivityRegister.class);
	}

	/** 跳转到我的资料界面 */
	@OnClick(R.id.user_center_myinfo_lly)
	public void callMyInfodata(View v) {
		// Needs only login, unlike the credit screen, which also requires certification through
		// checkLoginAndCertified.
		if (!FGoodsApp.getInstance().isLoggedIn()) {
			Bundle extra = new Bundle();
			extra.putBoolean("intent_arg_not_goto_browse", true);
			navigateTo(ActivityLogin.class, extra, false);
		} else {
			Bundle extra = new Bundle();
			extra.putSerializable("intent_arg_bean_map", userInfoBean);
			navigateTo(AtyMyInfoData.class, extra, false);
			// 腾讯统计分析
			StatService.trackCustomKVEvent(ActivityUserCenter.this, "u_my_info",
					null);
		}
	}
    /**
     * The event is tracked even when no call follows.
     */
    @OnClick(R.id.user_center_call400_lly)
    public void callService(View v){
        StatService.trackCustomKVEvent(ActivityUserCenter.this, "u_call400",
                null);
        // The number comes from the clicked view's tag; a view with no tag makes toString throw.
        final String phoneNumber = v.getTag().toString();
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            // 有拨号权限时才直接拨打
            if (ActivityCompat.checkSelfPermission(ActivityUserCenter.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }

    }
	/**
	 * 分享到微信和朋友圈
	 */
	public void shareApp(Activity context) {
		// Two share content objects, one per target, receive the same text, the same icon resource
		// and the same link, and both are then handed to the controller obtained here.
		UMSocialService mController = com.umeng.socialize.controller.a_2.a("com.umeng.share");
		// 初始化微信，朋友圈的分享内容
		// 微信
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.d("找不锈钢·快·用DD找货！");// 分享内容
		weixinContent.a("找不锈钢·快·用DD找货！");
		weixinContent.b("http://app.example");
		UMImage localImage = new UMImage(ActivityUserCenter.this,
				R.drawable.share_icon);
		weixinContent.a(localImage);

		// 朋友圈
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.d("找不锈钢·快·用DD找货！");// 分享内容
		circleMedia.a("找不锈钢·快·用DD找货！");


		UMImage localImageCircle = new UMImage(ActivityUserCenter.this,
				R.drawable.share_icon);
		circleMedia.a(localImageCircle);// 设置图片
		circleMedia.b("http://app.example");// 点击该分享内容跳转链接
		mController
        .a("找不锈钢·快·用DD找货！" + "http://app.example");
		mController.a(circleMedia);
		mController.a(weixinContent);
		mController.a(this, false);// 打开分享面板
	}

    /**
     * 把接口返回的用户信息存入userInfoBean，并刷新用户名、公司名和VIP标识
     */
	private void updateUserInfo(Map<String, Object> userInfoMap) {
		// Copies the response fields into the map under user_info_* keys. Any of the listed fields
		// missing makes toString throw before the bean or any view is updated.
		Map<String, String> userInfoMapProperties = new HashMap<String, String>();
		userInfoMapProperties.put("user_info_bcredit", userInfoMap.get("BCREDIT")
				.toString());
		userInfoMapProperties.put("user_info_certdesc", userInfoMap.get("CERTDESC")
				.toString());
		userInfoMapProperties.put("user_info_certstate", userInfoMap.get(
				"CERTSTATE").toString());
		userInfoMapProperties.put("user_info_company", userInfoMap.get("COMPANY")
				.toString());
		userInfoMapProperties.put("user_info_contact", userInfoMap.get("CONTACT")
				.toString());
		userInfoMapProperties.put("user_info_mobile", userInfoMap.get("MOBILE")
				.toString());
		userInfoMapProperties.put("user_info_scredit", userInfoMap.get("SCREDIT")
				.toString());
		com.allebex.fgoods.third.logging.PrettyLogger.tag(CLASS_NAME).debug("fooo : bscore " + userInfoMap.get("BSCORE").toString(), new Object[0]);
		userInfoMapProperties.put("user_info_bscore", userInfoMap.get("BSCORE")
				.toString());
		userInfoMapProperties.put("user_info_sscore", userInfoMap.get("SSCORE")
				.toString());
		userInfoMapProperties.put("user_info_gotbscore", userInfoMap.get(
				"GOTBSCORE").toString());
		userInfoMapProperties.put("user_info_gotsscore", userInfoMap.get(
				"GOTSSCORE").toString());
		
		// Stored before the views change, so screens opened from this point receive the new
		// values.
		userInfoBean.setEntries(userInfoMapProperties);
		
		this.regAndLoginLayout.setVisibility(View.GONE);
		// The certification state from this response is stored in the app mode before isCertified
		// picks the VIP icon below.
		FGoodsApp.getInstance().appMode.setUserType(userInfoMap.get("CERTSTATE").toString());

		if (! FGoodsApp.getInstance().isCertified())
			this.vipImg.setVisibility(View.GONE);
		else
			this.vipImg.setVisibility(View.VISIBLE);
		this.userNameTv.setVisibility(View.VISIBLE);
		// The user name is read from the app mode, while the company name is taken from this
		// response.
		this.userNameTv.setText(FGoodsApp.getInstance().appMode.getUserName());
		this.companyNameTv.setVisibility(View.VISIBLE);
		this.companyNameTv.setText(userInfoMapProperties.get("user_info_company"));
		FGoodsApp.getInstance().appMode.setUserType(userInfoMap.get("CERTSTATE").toString());

	}
	
	/**
	 * Request codes 4, 5 and 6 come from navigateForResult in the click handlers. Code 1 comes
	 * from startCamera, 200 from cropImage, and 17 is a gallery pick whose data carries the image
	 * URI.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		com.allebex.fgoods.third.logging.PrettyLogger.debug(LOG_TAG + " onActResult ", new Object[0]);
		super.onActivityResult(requestCode, resultCode, data);
	    switch (requestCode) {
		// A RESULT_OK from the seller screen closes this screen.
		case 6:
			if (Activity.RESULT_OK == resultCode) {
				this.finish();
			}
			break;
	    case 5:
	        if (Activity.RESULT_OK == resultCode) {
	            de.greenrobot.event.EventBus.getDefault().post(new BuyerTabEvent(0));
	        }
	        break;
	    case 4:
	        if (Activity.RESULT_OK == resultCode) {
	            this.navigateTo(ActivityLogin.class);
	            this.finish();
	        }
	        break;
        case 1:
            com.allebex.fgoods.third.logging.PrettyLogger.debug(LOG_TAG + "拍照返回", new Object[0]);
            // RESULT_OK is -1, so this accepts -1 or 1. The single | evaluates both comparisons,
            // which have no side effects.
            if (1 == resultCode | Activity.RESULT_OK == resultCode) {
                // The camera wrote to photoDirectory + avatarFileName, as set in
                // onSelected, so the same path is rebuilt here for the crop.
                photoUri = UriUtils.fromPath(photoDirectory + avatarFileName);
                com.allebex.fgoods.third.logging.PrettyLogger.debug(LOG_TAG + "=======> + 拍照返回1", new Object[0]);
                cropImage(mContext, photoUri, 200);
            }
            break;
        case 17:
            if (Activity.RESULT_OK == resultCode) {
                // Assumes data is non-null whenever the result is RESULT_OK.
                Uri originalUri = data.getData();        //获得图片的uri
                cropImage(mContext, originalUri, 200);
            }
            break;
        case 200:
            if(resultCode==Activity.RESULT_OK){ //成功回调
                // The bitmap is in the "data" extra because cropImage asks for return-data.
                Bitmap photo = (Bitmap) data.getParcelableExtra("data");    //获得图片的bitmap
                // Marking avatarUri as uploaded keeps onResume from sending the crop output file a
                // second time.
                uploadedAvatarUri = avatarUri;
                uploadAvatarFile(BitmapUtils.saveBitmap(photo, "tmp_touxiang"));
                // Recycled after saveBitmap has returned, so the bitmap must not be used after
                // this line.
                photo.recycle();            //释放，把引用清除掉
            }
            break;
        case REQUEST_CODE_PICK_IMAGE:
            com.allebex.fgoods.third.logging.PrettyLogger.debug(LOG_TAG + "img path =" + data.getStringExtra("image_path"), new Object[0]);
            com.allebex.fgoods.third.logging.PrettyLogger.debug(LOG_TAG + "拍照返回赋值", new Object[0]);
            break;
	    default:
	        break;
	    }
	}

    /**
     * The file goes as the multipart body field THUMB. This method never shows the progress
     * dialog, but it dismisses it on every path. On success the avatar is redrawn from the file
     * behind avatarUri.
     */
    public void uploadAvatarFile(File file) {
        if (! isNetworkAvailable(getApplicationContext())) {
            showToast(R.string.network_except);
            this.dismissProgressDialog();
        }else {
            ApiClient client = ApiClient.getInstance();
            com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
            params.addBodyParameter("THUMB", file);
            client.uploadAvatar(params, new AbsHttpListener(){

                @Override
                public void onSuccess(int code, DataLoader dataLoader) {
                    if (avatarUri != null) {
                        avatarImg.setImageBitmap(BitmapFactory.decodeFile(UriUtils.getPath(ActivityUserCenter.this, avatarUri)));
                    }
                    dismissProgressDialog();
                }

                @Override
                public void onFailure(int code, String message) {
                    ToastUtil.show(ActivityUserCenter.this, message);
                    dismissProgressDialog();
                }

            });
        }
    }

    /**
     * Asks the system crop activity for a 1:1 crop scaled to 150 by 150 pixels. The result carries
     * the bitmap in its data, and a fresh timestamped file under photoDirectory is named as the
     * output target. Callers here always pass 200.
     */
    public void cropImage(Context context, Uri uri, int requestCode) {
        if (allowCrop) {

            com.allebex.fgoods.third.logging.PrettyLogger.debug("=======> 拍照返回2", new Object[0]);
            Intent intent1 = new Intent("com.android.camera.action.CROP");
            intent1.setDataAndType(uri, "image/*");
            intent1.putExtra("crop", "true");

            intent1.putExtra("scale", true);

            intent1.putExtra("scaleUpIfNeeded", true);

            intent1.putExtra("crop", "true");
            intent1.putExtra("aspectX", 1);// 比例的X
            intent1.putExtra("aspectY", 1);// 比例的Y
            intent1.putExtra("outputX", 150);// 裁剪图片的宽和高（像素）
            intent1.putExtra("outputY", 150);
            intent1.putExtra("return-data", true);

            // The new name becomes avatarUri, which onResume later checks and uploads once its
            // file exists.
            String fileName = createImageFileName();
            avatarUri = UriUtils.fromFile(new File(photoDirectory + fileName));
            intent1.putExtra(MediaStore.EXTRA_OUTPUT, avatarUri);
            startActivityForResult(intent1, requestCode);

        }
        // Runs whether or not a crop was started, so every call closes the gate until onSelected
        // opens it again.
        allowCrop = false;

    }

	/**
	 * 检查登录情况，和是否已认证
	 * 
	 * @return 已登录且已认证时为true
	 */
	private boolean checkLoginAndCertified() {
		// Three outcomes: logged out goes to login; not certified or failed certification goes to
		// registration; certification still in progress shows a toast. Only a logged-in user who
		// is in none of those states gets true.
		boolean isPass = false;
		if (!FGoodsApp.getInstance().isLoggedIn()) {
			Bundle extra = new Bundle();
			extra.putBoolean("intent_arg_not_goto_browse", true);
			navigateTo(ActivityLogin.class, extra, false);
		} else {
			// The single | calls both checks even when the first one is already true.
			if (FGoodsApp.getInstance().isNotCertified() | FGoodsApp.getInstance().isCertifyFailed()) {
				this.navigateTo(ActivityRegister.class);
			} else if (FGoodsApp.getInstance().isCertifying()) {
				showToast(getResources().getString(R.string.infomation_certificating));
			} else {
				isPass = true;
			}
		}
		return isPass;
	}

    /**
     * The pattern quotes IMG literally, so a name is IMG_ followed by date and time digits and
     * then .jpg. Two calls within the same second return the same name.
     */
    private String createImageFileName() {
        Date date = new Date(System.currentTimeMillis());
        String time = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.CHINA).format(date)+".jpg";

        return time;
    }

    /**
     * With EXTRA_OUTPUT set, the camera writes to this file. Case 1 of onActivityResult rebuilds
     * the same path from avatarFileName instead of reading the result data.
     */
    private void startCamera(String photoFileName) {
        if (TextUtils.isEmpty(photoDirectory)) {
            ToastUtil.show(mContext, "无法获取照片存放路径");
        } else {
            com.allebex.fgoods.third.logging.PrettyLogger.debug("path "+photoDirectory + photoFileName, new Object[0]);
            File photo = new File(photoDirectory+photoFileName);


            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
            startActivityForResult(intent, 1);

        }
    }

    /**
     * Choice 1 takes a photo and choice 2 opens the picker screen. Both reopen the crop gate so
     * the coming image can be cropped once.
     */
    @Override
    public void onSelected(int num) {
        switch (num) {
            case 1:
                avatarFileName = createImageFileName();
                startCamera(avatarFileName);
                allowCrop = true;
                break;
            case 2:
                openPicTypePicker();
                allowCrop = true;
                break;
            default:
                break;
        }
    }

    /**
     * Not started for a result. The chosen path comes back through PickSelection.selectedList,
     * which onResume reads.
     */
    private void openPicTypePicker() {
        navigateTo(AtyPicTypePick.class);
    }
    /**
     * Keeps the pending camera file name and crop target, so a recreation while the camera or crop
     * is in front can still finish the flow.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(avatarFileName)) {
            outState.putString(AVATAR_FILE_PATH_KEY, ""+avatarFileName);
        }
        String s = null;
        if (avatarUri != null) {
            s = avatarUri.toString();
            outState.putString(AVATAR_URI_KEY, avatarUri.toString());
        }
        com.allebex.fgoods.third.logging.PrettyLogger.debug(LOG_TAG + " ^onSaveIns "+avatarFileName+" av "+s, new Object[0]);
    }

    /**
     * uploadedAvatarUri is not saved, so after recreation onResume uploads the restored
     * avatarUri's file if it exists. An empty or absent string leaves avatarUri as it was.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        avatarFileName = savedInstanceState.getString(AVATAR_FILE_PATH_KEY);
        String s = savedInstanceState.getString(AVATAR_URI_KEY);
        if (!TextUtils.isEmpty(s))
            avatarUri = Uri.parse(s);
        com.allebex.fgoods.third.logging.PrettyLogger.debug(LOG_TAG + " ^onRestoreIns "+avatarFileName+" av "+s, new Object[0]);
    }

    /**
     * The share layout and the avatar image are handled here. Any other view that uses this listener falls through
     * to the default case.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_center_avator_img:
                showChooseDialog();
                break;
            case R.id.user_center_share_layout:
                shareApp(this);
                StatService.trackCustomKVEvent(ActivityUserCenter.this, "u_share_app",
                        null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.allebex.fgoods.third.logging.PrettyLogger.debug(LOG_TAG + " ^onStop", new Object[0]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.allebex.fgoods.third.logging.PrettyLogger.debug(LOG_TAG + " ^onDes", new Object[0]);
    }

    /**
     * The onStart, onStop and onDestroy overrides only log the lifecycle step after calling super.
     */
    @Override
	protected void onStart() {
		super.onStart();
        com.allebex.fgoods.third.logging.PrettyLogger.debug(LOG_TAG + " ^onStart", new Object[0]);
	}

    /**
     * Sends the bitmap as the community profile portrait. Both callbacks are empty, so neither
     * success nor failure has any effect here.
     */
    private void uploadAvatarBitmap(Bitmap bitmap) {
        CommunityFactory.getCommSDK(this).updateUserProtrait(bitmap, new SocializeClientListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(int stCode, SocializeEntity entity) {

            }
        });
    }

    /**
     * The && short-circuits, so for a child activity super is never called and false is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As a tab of AtyMain the key goes on to AtyMain, whose back asks twice before exiting.
        return !isChild() && super.onKeyDown(keyCode, event);
    }

    /**
     * Treats the given url as a local file path and passes it to uploadAvatarFile.
     */
    PhotoUtils.PhotoCallback avatarCallback = new PhotoUtils.PhotoCallback() {
        @Override
        public void onPhotoReady(String url) {
            File file = new File(url);
            uploadAvatarFile(file);
        }
    };


}
