/*
 * Personal-center tab that shows the user's name, company, certification badge and today's score
 * change. It also routes menu taps to login, registration, profile, credit, subscription,
 * settings, feedback, sharing and the support dialer. onCreateView inflates and binds the views,
 * then either shows the register/login bar or, when logged in, starts loadUserInfo; the reply ends
 * in applyUserInfo, which fills mapHolder and updates the views. mapHolder is the state shared
 * with the profile and credit screens, which receive it as a Serializable extra. onResume and
 * onHiddenChanged reapply the login-dependent visibility whenever the tab comes back.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.common.base.FragmentBase;
import com.allebex.fgoods.common.model.MapHolder;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.common.utils.ResponseHandler;
import com.allebex.fgoods.common.utils.img.RoundImageView;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.ui.view.ActivityLogin;
import com.allebex.fgoods.ui.view.AtyFanKuiYouJiang;
import com.allebex.fgoods.ui.view.AtyMyCredit;
import com.allebex.fgoods.ui.view.AtyMyInfoData;
import com.allebex.fgoods.ui.view.AtySetting;
import com.allebex.fgoods.ui.view.AtySubscribeEdit;
import com.allebex.fgoods.ui.view.AtyWebView;
import com.allebex.fgoods.ui.view.RegisterInputPhoneAty;
import com.allebex.fgoods.ui.widget.dialog.PhotoChooseDialog;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

public class FragmentUserCenter extends FragmentBase implements View.OnClickListener {

    private static final String LOG_TAG = "fooo_uc";
    protected static final int REQUEST_CODE = 0x0b;
    private TextView userSetText;
    private LinearLayout shareLayout;
    /**
     * Profile fields from the latest applyUserInfo, stored as strings under "user_info_" keys and
     * passed whole to AtyMyInfoData and AtyMyCredit; until a reply arrives this fragment has not
     * filled it.
     */
    private MapHolder mapHolder;
    private PhotoChooseDialog photoChooseDialog;
    /**
     * The host activity, set in onCreateView; it is null before the view exists, and the toast,
     * network, dialer and screen-start helpers here all use it.
     */
    Context context;
    private Uri cameraUri;
    private DisplayImageOptions avatarOptions;
    private String avatarFilePath;
    private Uri avatarUri;
    private Bitmap avatarBitmap;
    private LinearLayout mySubscribeLayout,
            myCreditLayout,
            aboutUsLayout,
            companyNameLayout,
            fanKuiLayout,
            oneClickShareLayout;
    private TextView todayGainText;
    private RoundImageView avatarImage;
    private LinearLayout myInfoLayout;
    private LinearLayout call400Layout;
    LinearLayout regLoginLayout;
    private TextView registerText, loginText;
    private View rootView;
    private LayoutInflater layoutInflater;
    TextView userNameText,
            companyNameText;
    ImageView vipImage;
    /**
     * Camera folder path, computed from the external storage root once, when the fragment object
     * is constructed.
     */
    private final String cameraDir = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";

    /**
     * 头像图片的文件路径。
     */
    private final String avatarFilePathKey = "avatar_image_file_path";
    private final String avatarUriKey = "avatar_image_uri";
    private Boolean needRefresh = true;

    /**
     * Lets UserCenterRequestCallback, which holds this fragment, apply a reply through
     * applyUserInfo; the map is passed on unchecked.
     */
    static void access$1300(FragmentUserCenter center, Map map) {
        center.applyUserInfo(map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that refreshFragments() after a login rebuilds this tab with the user's data.
        FGoodsApp.getInstance().addFragment(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so the app's fragment list does not keep this
        // fragment after it is destroyed.
        FGoodsApp.getInstance().removeFragment(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        // Inflated with attachToRoot false because the container attaches it; initViews looks up
        // every view in this rootView.
        rootView = inflater.inflate(R.layout.activity_user_center, container,
                false);
        layoutInflater = LayoutInflater.from(context);

        ViewUtils.inject(getActivity());
        // A new holder is made on every view creation, so data from an earlier view is dropped
        // until the next reply refills it.
        mapHolder = new MapHolder();
        //设置头像option
        avatarOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.icon_user_pic)
                .showImageOnFail(R.drawable.icon_user_pic).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // savedInstanceState is non-null only when the fragment is recreated; in that case the
        // avatar path saved under avatarFilePathKey is restored.
        if (savedInstanceState != null) {
            PrettyLogger.debug(LOG_TAG + " ^onCreate saveInd != null");
            avatarFilePath = savedInstanceState.getString(avatarFilePathKey);
        }
        // initViews must run before the branches below, which use the views it binds.
        initViews();
        // Logged out, the register/login bar shows and name, company and badge are hidden; logged
        // in, those views are filled only when applyUserInfo runs after the request returns.
        if (!FGoodsApp.getInstance().isLoggedIn()) {
            regLoginLayout.setVisibility(View.VISIBLE);
            userNameText.setVisibility(View.GONE);
            companyNameText.setVisibility(View.GONE);
            vipImage.setVisibility(View.GONE);
        } else {
            loadUserInfo();
        }
        // The today-gain line is visible only when logged in; its text is set later in
        // applyUserInfo.
        if(FGoodsApp.getInstance().isLoggedIn()){
            todayGainText.setVisibility(View.VISIBLE);
        }else{
            todayGainText.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Sets the static analytics module label on every resume, so it holds this tab's name
        // until other code overwrites it.
        ClickSource.moduleName = "个人中心板块";
        if(FGoodsApp.getInstance().isLoggedIn()){
            // The company row shows only when logged in. User type "Y" shows the share entry and
            // hides one-click share; any other value, or no login, does the opposite. The type is
            // the CERTSTATE value that applyUserInfo last stored.
            companyNameLayout.setVisibility(View.VISIBLE);
            PrettyLogger.tag("UserType").logNoThrowable("fooo ===========" + FGoodsApp.getInstance().appMode.getUserType());
                if(FGoodsApp.getInstance().appMode.getUserType().equals("Y"))
                {
                    shareLayout.setVisibility(View.VISIBLE);
                    oneClickShareLayout.setVisibility(View.GONE);
                }
                else
                {
                    shareLayout.setVisibility(View.GONE);
                    oneClickShareLayout.setVisibility(View.VISIBLE);
                }
        }
        else{
            shareLayout.setVisibility(View.GONE);
            oneClickShareLayout.setVisibility(View.VISIBLE);
            companyNameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {

        // Reruns the onCreateView login check each time the tab is shown again, so a login or
        // logout made meanwhile is reflected and a fresh request is sent; hiding the tab changes
        // nothing.
        if( !hidden )
        {
            if (!FGoodsApp.getInstance().isLoggedIn()) {
                regLoginLayout.setVisibility(View.VISIBLE);
                userNameText.setVisibility(View.GONE);
                companyNameText.setVisibility(View.GONE);
                vipImage.setVisibility(View.GONE);
            } else {
                loadUserInfo();
            }
            if(FGoodsApp.getInstance().isLoggedIn()){
                todayGainText.setVisibility(View.VISIBLE);
            }else{
                todayGainText.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Without network only a toast is shown and the views keep their previous state. Otherwise
     * loading stays up until UserCenterRequestCallback handles the reply.
     */
    private void loadUserInfo() {
        // Each call sends a new request, so showing the tab repeatedly while logged in fetches the
        // info every time.
        if (isNetworkAvailable(context)) {
            showLoading();
            HttpRequester.getInstance().fetchCompanyInfo(new RequestParams(), new UserCenterRequestCallback(this));
        } else {
            ToastUtil.show(context, R.string.network_except);
        }
    }
    /**
     * 解析用户信息数据
     */
    private void applyUserInfo(Map<String, Object> data) {

        // Each key read below must be present in data, because a missing one throws
        // NullPointerException at toString. Numeric values are kept as their string forms.
        Map<String, String> user = new HashMap<String, String>();
        user.put("user_info_bcredit", data.get("BCREDIT")
                .toString());
        user.put("user_info_certdesc", data.get("CERTDESC")
                .toString());
        user.put("user_info_certstate", data.get("CERTSTATE")
                .toString());
        user.put("user_info_company", data.get("COMPANY")
                .toString());
        user.put("user_info_contact", data.get("CONTACT")
                .toString());
        user.put("user_info_mobile", data.get("MOBILE")
                .toString());
        user.put("user_info_scredit", data.get("SCREDIT")
                .toString());
        user.put("user_info_bscore", data.get("BSCORE")
                .toString());
        user.put("user_info_sscore", data.get("SSCORE")
                .toString());
        user.put("user_info_gotbscore", data.get("GOTBSCORE")
                .toString());
        user.put("user_info_gotsscore", data.get("GOTSSCORE")
                .toString());
        // Replaces the holder's entries, so screens opened afterwards receive this reply's values.
        mapHolder.setEntries(user);

        regLoginLayout.setVisibility(View.GONE);
        // CERTSTATE is stored as the user type; the value "Y" selects the share entry below and in
        // onResume.
        FGoodsApp.getInstance().appMode.setUserType(data.get("CERTSTATE").toString());
        PrettyLogger.tag("UserType").logNoThrowable("fooo ===========" + FGoodsApp.getInstance().appMode.getUserType());
        if(FGoodsApp.getInstance().appMode.getUserType().equals("Y"))
        {
            shareLayout.setVisibility(View.VISIBLE);
            oneClickShareLayout.setVisibility(View.GONE);
        }
        else
        {
            shareLayout.setVisibility(View.GONE);
            oneClickShareLayout.setVisibility(View.VISIBLE);
        }
        // The badge follows the app's isCertified check, not the CERTSTATE value stored above.
        if(!FGoodsApp.getInstance().isCertified()){
            vipImage.setVisibility(View.GONE);
        }
        else{
            vipImage.setVisibility(View.VISIBLE);
        }
        if(FGoodsApp.getInstance().isLoggedIn()){
            todayGainText.setVisibility(View.VISIBLE);
            // Both gains are parsed as floats and truncated toward zero before they are added,
            // e.g. GOTBSCORE "2.7" and GOTSSCORE "-0.5" give 2 + 0 = 2.
            int gotScore = (int)Float.parseFloat(data.get("GOTBSCORE").toString()) + (int)Float.parseFloat(data.get("GOTSSCORE").toString());
            String todayText = "";
            // The sign is always written out: 3 gives "今日累计+3" and -3 gives "今日累计-3".
            if(gotScore >= 0){
                todayText = "今日累计+" + gotScore;
            }else{
                todayText = "今日累计-" + Math.abs(gotScore);
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(todayText);
            ForegroundColorSpan yellow = new ForegroundColorSpan(getResources().getColor(R.color.myellow));
            // The span starts at index 4, just past the four-character prefix, so only the sign
            // and number turn yellow; in "今日累计+12" that is "+12".
            builder.setSpan(yellow, 4, todayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            todayGainText.setText(builder);
        }else{
            todayGainText.setVisibility(View.GONE);
        }
        userNameText.setVisibility(View.VISIBLE);
        // The user name comes from appMode, while the company comes from this reply's COMPANY
        // value.
        userNameText.setText(FGoodsApp.getInstance().appMode.getUserName());
        companyNameText.setVisibility(View.VISIBLE);
        companyNameText.setText(user.get("user_info_company"));
        FGoodsApp.getInstance().appMode.setUserType(data.get("CERTSTATE").toString());
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, whatever its request code, is also handed to UMShareAPI after the
        // base handling.
        UMShareAPI umShareAPI = UMShareAPI.get(getActivity());
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up each view in rootView, so it needs the inflation done in onCreateView first. Every
     * bound view gets this fragment as its click listener, and onClick tells them apart by id.
     */
    private void initViews() {
        aboutUsLayout = (LinearLayout) rootView.findViewById(R.id.about_us_layout);
        avatarImage = (RoundImageView) rootView.findViewById(R.id.user_center_avator_img);
        shareLayout = (LinearLayout) rootView.findViewById(R.id.user_center_share_layout);


        userNameText = (TextView) rootView.findViewById(R.id.user_center_user_name_tv);
        companyNameText = (TextView) rootView.findViewById(R.id.user_center_company_name_tv);
        vipImage = (ImageView) rootView.findViewById(R.id.user_center_vip_img);
        companyNameLayout = (LinearLayout) rootView.findViewById(R.id.companyNameLayout);

        myInfoLayout = (LinearLayout) rootView.findViewById(R.id.user_center_myinfo_lly);

        call400Layout = (LinearLayout) rootView.findViewById(R.id.user_center_call400_lly);

        regLoginLayout = (LinearLayout) rootView.findViewById(R.id.user_center_reg_and_loging_lly);
        registerText = (TextView) rootView.findViewById(R.id.user_center_register_tv);
        loginText = (TextView) rootView.findViewById(R.id.user_center_login_tv);
        userSetText = (TextView) rootView.findViewById(R.id.user_set_text);

        mySubscribeLayout = (LinearLayout) rootView.findViewById(R.id.user_center_mysubscribe_lly);

        myCreditLayout = (LinearLayout) rootView.findViewById(R.id.user_center_mycredit_lly);
        todayGainText = (TextView) rootView.findViewById(R.id.jinrileiji);
        fanKuiLayout = (LinearLayout) rootView.findViewById(R.id.youJiangFanKuiLayout);
        oneClickShareLayout = (LinearLayout) rootView.findViewById(R.id.yiJianShareLayout);

        myCreditLayout.setOnClickListener(this);
        mySubscribeLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        userNameText.setOnClickListener(this);
        companyNameText.setOnClickListener(this);
        vipImage.setOnClickListener(this);

        myInfoLayout.setOnClickListener(this);
        call400Layout.setOnClickListener(this);

        regLoginLayout.setOnClickListener(this);
        registerText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        userSetText.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        fanKuiLayout.setOnClickListener(this);
        oneClickShareLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Entries guarded by checkLogin, or by checkCertification for feedback, start nothing when
        // the check returns false. Their analytics events are reported only after the screen is
        // started, while the support entry reports before dialing.
        boolean islogin;
        switch (v.getId()) {
            case R.id.user_center_register_tv:
                startActivityInContext(context, RegisterInputPhoneAty.class);

                ClickSource.source = "个人中心";
                EventReporter.reportEvent(context, "我-注册");
                break;

            case R.id.user_center_login_tv:
                Bundle mLoginBundle = new Bundle();
                mLoginBundle.putBoolean("intent_arg_not_goto_browse",true);
                startActivityInContext(context, ActivityLogin.class, mLoginBundle, false);

                EventReporter.reportEvent(context, "我-登录");
                break;
            case R.id.user_center_myinfo_lly:
                islogin = FGoodsApp.getInstance().checkLogin(getActivity());
                if (islogin) {
                    Bundle mBundle = new Bundle();
                    // The holder is sent as it stands; if the row is tapped before the reply
                    // arrives, the screen gets a holder this fragment has not filled.
                    mBundle.putSerializable("intent_arg_bean_map", mapHolder);
                    startActivityInContext(context, AtyMyInfoData.class, mBundle, false);

                    EventReporter.reportEvent(context, "我-我的资料");
                }
                break;

            case R.id.user_center_mysubscribe_lly:
                islogin = FGoodsApp.getInstance().checkLogin(getActivity());
                if (islogin) {
                    // After checkLogin passes, a logged-in user opens AtySubscribeEdit and anyone
                    // else gets the login screen with intent_arg_not_goto_browse set. The follow
                    // source label and the event are recorded in both cases.
                    if(FGoodsApp.getInstance().isLoggedIn()){
                        startActivityInContext(context, AtySubscribeEdit.class);
                    }else{
                        Bundle mRegBundle = new Bundle();
                        mRegBundle.putBoolean("intent_arg_not_goto_browse",true);
                        startActivityInContext(context, ActivityLogin.class, mRegBundle, false);
                    }

                    ClickSource.followSource = "我的关注-完成关注";
                    EventReporter.reportEvent(context, "我_我的关注");
                }
                break;

            case R.id.user_center_mycredit_lly:
                islogin = FGoodsApp.getInstance().checkLogin(getActivity());
                if (islogin) {
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("intent_arg_bean_map", mapHolder);
                    startActivityInContext(context, AtyMyCredit.class, mBundle, false);

                    EventReporter.reportEvent(context, "我-我的信誉");
                }
                break;

            case R.id.user_center_setting_lly:
                islogin = FGoodsApp.getInstance().checkLogin(getActivity());
                if (islogin) {
                    // Started for a result with request code 4; the result arrives in
                    // onActivityResult, which also forwards it to the share API.
                    startActivityWithBundleForResult(AtySetting.class, null, false, 4);

                    EventReporter.reportEvent(context, "我-设置");
                }
                break;

            case R.id.youJiangFanKuiLayout:
                islogin = FGoodsApp.getInstance().checkCertification(getActivity());
                if (islogin) {
                    startActivityInContext(context, AtyFanKuiYouJiang.class);

                    EventReporter.reportEvent(context, "我-有奖反馈");
                }
                break;

            case R.id.user_center_call400_lly:
            	EventReporter.reportEvent(context, "我-联系客服");
                // The number to dial is read from the clicked view's tag, which must be set for
                // this row.
                dialPhone(v.getTag().toString(),context);
                break;
            case R.id.about_us_layout:
                Bundle aboutUsBundle = new Bundle();
                aboutUsBundle.putString("url_web", "http://app.api.shop.example/" + getResources().getString(R.string.about_us_url));
                // The page address is a fixed host joined with the about_us_url string resource,
                // and it opens in AtyWebView.
                startActivityInContext(context,  AtyWebView.class, aboutUsBundle, false);
                EventReporter.reportEvent(context, "我-关于我们");
                break;
            case R.id.user_center_share_layout:
                // Sharing here takes a server round trip because requestShareInfo fetches the
                // content first, whereas the one-click share below uses fixed string resources.
                requestShareInfo();
                break;
            case R.id.yiJianShareLayout:
                com.umeng.comm.ui.utils.ShareHelper.getInstance().shareToAll(getActivity(), getResources().getString(R.string.share_app),"示例商城",getResources().getString(R.string.share_title));
                EventReporter.reportEvent(context, "个人中心_一键分享");
                break;
            case R.id.user_set_text:
                islogin = FGoodsApp.getInstance().checkLogin(getActivity());
                if (islogin) {
                    // Same action and analytics event as the settings row above.
                    startActivityWithBundleForResult(AtySetting.class, null, false, 4);

                    EventReporter.reportEvent(context, "我-设置");
                }
                break;
        }
    }

    /**
     * 拨打客服电话
     *
     * @param number
     */
    private void dialPhone(String number,Context context) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        context.startActivity(intent);
    }
    /**
     * 拉起分享
     */
    private void requestShareInfo()
    {
        // Without network only a toast appears. Otherwise loading is shown, the device type "A" is
        // sent to fetchShareInfo and the reply goes to InviteFriendCallback.
        if( isNetworkAvailable(context) )
        {
            showLoading();
            HttpRequester requester = HttpRequester.getInstance();
            RequestParams params = new RequestParams();
            params.addBodyParameter("DEVICETYPE", "A");

            requester.fetchShareInfo(params, new InviteFriendCallback(this));
        }
        else
        {
            ToastUtil.show(context, R.string.network_except);
        }
    }
    
    @Override
    protected void onSessionReady() {

    }
    ResponseHandler.Callback callback =new UserCenterStatusListener(this);

}
