/*
 * Shows one purchase requirement to a supplier and lets them submit a price quote for it or ignore
 * it. onCreate injects the views, sets up the toolbar, registers a layout listener and requests
 * the requirement detail using the id from the launching intent; bindData then fills two parallel
 * sets of views from the returned map. While the activity is resumed, a location listener keeps
 * the latest fix, and submitPrice attaches it to the quote. A layout listener on the input scroll
 * view swaps between the normal layout and a compact input layout as the soft keyboard opens and
 * closes. On success the activity finishes, either returning the requirement id to its caller or,
 * when it was opened from a notification, posting an EmptyState event on EventBus.
 */
package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.ResultCodes;
import com.allebex.fgoods.common.model.MapHolder;
import com.allebex.fgoods.common.utils.LocationUtils.NetworkUtils2;
import com.allebex.fgoods.common.utils.ResponseHandler;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.parsing.NumberUtils;
import com.allebex.fgoods.state.EmptyState;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.third.xutils.view.annotation.event.OnClick;
import com.allebex.fgoods.ui.widget.CustomRatingBar;
import com.allebex.fgoods.ui.widget.RatingBarHelper;
import com.tencent.android.tpush.XGPushManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 供应人  我来抢界面
 */
public class ActivitySalerBiddingDeatil extends AtyBase implements View.OnLayoutChangeListener, AtyBase.Callback, ResultCodes {

    /**
     * Tag for every PrettyLogger debug line written by this activity.
     */
    private static final String TAG = "ActivitySalerBiddingDeatil";
    /**
     * Read from the intent in loadRequireData and sent as the REQUIREID body parameter in every
     * request; it is also the value put into each result intent. If it is blank, loadRequireData
     * stops before any request is made.
     */
    private String requireId;
    /**
     * A non-empty value marks an edit of an existing quote: submitPrice sends it as OFFERID, and
     * handleQuoteSuccess then also returns the entered price.
     */
    private String offerId;
    /**
     * When true, handleQuoteSuccess posts an EmptyState event instead of setting an activity
     * result.
     */
    private boolean fromNotification;


    /**
     * Keys of the result extras: the ignore key is set by returnIgnoreResult, the get key by
     * returnGetResult and handleQuoteSuccess, and the modify key only by handleQuoteSuccess when
     * offerId is non-empty.
     */
    public static final String EXTRA_IGNORE_SUC_REQID = "INTENT_ARG_RESULT_IGNORE_SUC_REQID ";
    public static final String EXTRA_GET_SUC_REQID = "INTENT_ARG_RESULT_GET_SUC_REQID";
    public static final String EXTRA_MODIFY_SUC_PRICE = "INTENT_ARG_RESULT_MODIFY_SUC_PRICE";

    /**
     * The views suffixed Copy sit inside the input-price scroll view and repeat the main detail
     * fields, so the requirement stays readable while the keyboard layout is shown; bindData
     * writes both sets.
     */
    @ViewInject(R.id.sbd_scrollview_input_price)
    private ScrollView inputPriceScroll;
    @ViewInject(R.id.sbd_detail_require_cpoy)
    private TextView detailRequireCopy;
    @ViewInject(R.id.sbd_sms_tv_copy)
    private TextView smsCopy;
    @ViewInject(R.id.sbd_place_tv_copy)
    private TextView placeCopy;
    @ViewInject(R.id.sbd_count_down_tv_copy)
    private TextView countDownCopy;

    /**
     * Visible while the keyboard is closed; onLayoutChange swaps it with inputPriceScroll.
     */
    @ViewInject(R.id.sbd_normal_scrollview)
    private ScrollView normalScroll;
    @ViewInject(R.id.sbd_detail_require)
    private TextView detailRequire;

    @ViewInject(R.id.sbd_sms_tv)
    private TextView smsText;

    @ViewInject(R.id.sbd_place_tv)
    private TextView placeText;

    @ViewInject(R.id.sbd_buyer_name_tv)
    private TextView buyerNameText;

    @ViewInject(R.id.sbd_buyer_buy_record)
    private TextView buyerBuyRecord;

    @ViewInject(R.id.sbd_rating_rabar)
    private CustomRatingBar ratingBar;

    @ViewInject(R.id.sbd_buyer_score_tv)
    private TextView buyerScoreText;

    @ViewInject(R.id.sbd_already_bid)
    private TextView alreadyBidText;

    @ViewInject(R.id.sbd_max_price)
    private TextView maxPriceText;

    @ViewInject(R.id.sbd_min_price)
    private TextView minPriceText;

    @ViewInject(R.id.sbd_count_down_tv)
    private TextView countDownText;

    /**
     * Hidden while the keyboard is open and shown again when it closes.
     */
    @ViewInject(R.id.sbd_ignore_tv)
    TextView ignoreText;


    /**
     * Its height is set to MATCH_PARENT when the keyboard opens, and touches inside it do not hide
     * the keyboard in dispatchTouchEvent.
     */
    @ViewInject(R.id.sbd_get_biding)
    LinearLayout getBiddingLayout;

    /**
     * The layout-change listener is registered on this view, so a change in its bottom edge is
     * what onLayoutChange reads as the keyboard opening or closing.
     */
    @ViewInject(R.id.input_root_scrollview)
    private ScrollView inputRootScroll;

    @ViewInject(R.id.sbd_input_price_et)
    private EditText inputPriceEdit;

    @ViewInject(R.id.sbd_input_detail_et)
    private EditText inputDetailEdit;

    @ViewInject(R.id.root_lly)
    private LinearLayout rootLayout;

    /**
     * KEY_REQUIRE_ID serves both as the intent extra name and as the request body parameter name.
     */
    public final class IntentKeys {
        public static final String KEY_REQUIRE_ID = "REQUIREID";
        //供应人修改报价使用
        public static final String KEY_OFFER_ID = "OFFERID";
        public static final String KEY_FROM_NOTIFICATION = "FROM_NOTIFICAITON";
    }

    /**
     * Built by bindData from a subset of the detail fields plus requireId.
     */
    private MapHolder requireSubmitModel;
    /**
     * Latest fix from either listener; it stays null until the first fix, and in that case
     * submitPrice sends no LOCATION.
     */
    Location location;
    /**
     * Context passed to EventReporter when click events are reported.
     */
    private Context activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ViewUtils.inject so the annotated ids resolve, and
        // injection must come before setupLayoutListener and the detail request, because both
        // later touch the injected views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saler_bidding_detail);
        activity = this;
        ViewUtils.inject(this);
        initToolbar();
        setupLayoutListener();
        loadRequireData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the stop call in onPause, so resumeLocationListener only receives fixes
        // while the activity is resumed.
        NetworkUtils2.startNetworkLocation(this, resumeLocationListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both listeners are stopped here, so the one started by requestLocation does not outlive
        // the pause even if it never received a fix.
        NetworkUtils2.stopLocationUpdates(this, resumeLocationListener);
        NetworkUtils2.stopLocationUpdates(this, bgLocationListener);
        XGPushManager.onActivityStoped(this);
    }

    private void setupLayoutListener() {
        inputRootScroll.addOnLayoutChangeListener(this);
    }

    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The positive button does nothing and the negative button dismisses the dialog.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        }
    };


    @Override
    protected void onNewIntent(Intent intent) {
        // Only getIntent is updated here; the extras are read by loadRequireData, which runs from
        // onCreate, so a new intent does not reload the detail.
        super.onNewIntent(intent);
        //让getIntent()返回新的Intent
        setIntent(intent);
    }

    @OnClick(R.id.sbd_ignore_tv)
    public void onTextViewClick(View view) {
        // Ignoring requires the certification check; the event is reported right after the request
        // is sent, not after it succeeds.
        if (FGoodsApp.getInstance().checkCertification(this)) {
            requestIgnoreBid();
            EventReporter.reportEvent(activity, "我来抢-忽略报价");
        }
    }

    @OnClick(R.id.sbd_submit_btn)
    protected void onSubmitClick(View view) {
        // Checks run in order: raw text empty, trimmed text empty, not numeric, then range. For
        // example, "  " passes the first check but fails the trimmed check, "12a" fails as
        // non-numeric, and "1000000" is rejected while "999999.5" goes on to submitPrice.
        if (FGoodsApp.getInstance().checkCertification(this)) {
            if (TextUtils.isEmpty(inputPriceEdit.getText().toString())) {
                showToast("请输入价格~");
                return;
            }
            if (TextUtils.isEmpty(inputDetailEdit.getText().toString())) {
            }
            final String strPrice = inputPriceEdit.getText().toString().trim();
            if (TextUtils.isEmpty(strPrice)) {
                com.allebex.fgoods.common.utils.ToastUtil.show(this, "请输入价格");
                return;
            } else if (!NumberUtils.isNumeric(strPrice)) {
                com.allebex.fgoods.common.utils.ToastUtil.show(this, "价格应为数字");
                return;
            } else {
                final float price = Float.valueOf(strPrice);
                // The accepted range is 0 inclusive to 1000000 exclusive; a price outside it only
                // shows a toast.
                if (price < 0 || price >= 1000000) {
                    com.allebex.fgoods.common.utils.ToastUtil.show(this, "请输合理价格 ");
                } else {
                    // submitPrice reads the fields again itself, and the event is reported once
                    // the request has been sent, whatever the server replies. The payload joins
                    // the price and the note with a comma, for example "3500,note text".
                    submitPrice();
                    JSONObject json = new JSONObject();
                    try {
                        json.put("报价信息", strPrice + "," + inputDetailEdit.getText().toString());
                        EventReporter.reportEvent(activity, "我来抢-提交报价", json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    private void loadRequireData() {
        // The order matters: a blank requireId shows a toast and returns before the network check,
        // and neither failure opens the progress dialog. Only a full pass shows progress and sends
        // the detail request with a callback holding this activity.
        requireId = getIntent().getStringExtra(IntentKeys.KEY_REQUIRE_ID);
        offerId = getIntent().getStringExtra(IntentKeys.KEY_OFFER_ID);
        fromNotification = getIntent().getBooleanExtra(IntentKeys.KEY_FROM_NOTIFICATION, false);
        if (com.allebex.fgoods.common.utils.text.StringUtils.isBlank(requireId)) {
            showToast("没有检测到相关信息！");
            return;
        }
        if (!isNetworkAvailable(this)) {
            showToast(R.string.network_except);
            return;
        }
        showProgressDialog();
        HttpRequester httpRequester = HttpRequester.getInstance();
        com.allebex.fgoods.third.xutils.http.RequestParams requestParams = new com.allebex.fgoods.third.xutils.http.RequestParams();
        requestParams.addBodyParameter(IntentKeys.KEY_REQUIRE_ID, requireId);
        httpRequester.requestRequireDetail(requestParams, new SalerBiddingDetailLoadCallback(this));
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Leaves only the back arrow and the title visible; setCallback(this) routes the toolbar
        // actions to onConfirm and onCancel.
        setLeftTextVisibility(View.GONE);
        setRightTextVisibility(View.GONE);
        setRightImageVisibility(View.INVISIBLE);
        setLeftImageResource(R.drawable.common_back_arrow_white);
        setTitleText("抢单");
        setCallback(this);
    }

    @Override
    public void onConfirm() {
        if (!com.allebex.fgoods.common.utils.app.AppStateUtils.isRunning(this)) {
        }
        // When no MainActivity is in the task, WhatsnewActivity is started first; onBackPressed
        // runs in both cases.
        if (!com.allebex.fgoods.common.utils.app.AppStateUtils.isActivityInTask(this, MainActivity.class))
            navigateTo(WhatsnewActivity.class);
        onBackPressed();
    }

    @Override
    public void onCancel() {

    }


    /**
     * Every value is read with toString, so the map must hold each key used here; a missing key
     * throws NullPointerException. ENDDATE is stored in the submit model under the name ENDTIME.
     */
    public void bindData(Map<String, Object> map) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("MATERIAL", map.get("MATERIAL").toString());
        hashMap.put("SURFACE", map.get("SURFACE").toString());
        hashMap.put("DETAIL", map.get("DETAIL").toString());
        hashMap.put("ENDTIME", map.get("ENDDATE").toString());
        hashMap.put("BCOMPANY", map.get("BCOMPANY").toString());
        hashMap.put("SERIESID", map.get("SERIESID").toString());
        hashMap.put(IntentKeys.KEY_REQUIRE_ID, requireId);
        requireSubmitModel = new MapHolder();
        requireSubmitModel.setEntries(hashMap);
        map.get("SERIESID").toString();
        getResources();
        detailRequire.setText(map.get("DETAIL").toString());
        detailRequireCopy.setText(map.get("DETAIL").toString());
        // The series, material and surface are joined with slashes, for example "A/B/C", and
        // written to both view sets.
        smsText.setText(map.get("SERIES").toString() + "/" + map.get("MATERIAL").toString() + "/" + map.get("SURFACE").toString());
        smsCopy.setText(map.get("SERIES").toString() + "/" + map.get("MATERIAL").toString() + "/" + map.get("SURFACE").toString());
        // An empty DELIVERY clears both place views; otherwise the suffix 交货 is appended.
        if (!TextUtils.isEmpty(map.get("DELIVERY").toString())) {
            placeText.setText(map.get("DELIVERY").toString() + "交货");
            placeCopy.setText(map.get("DELIVERY").toString() + "交货");
        } else {
            placeText.setText("");
            placeCopy.setText("");
        }
        buyerNameText.setText(map.get("BCOMPANY").toString());
        buyerBuyRecord.setText("采购" + map.get("REQCOUNT").toString() + "次");
        // BCREDIT is parsed to an integer for the rating bar and also shown as raw text beside it.
        RatingBarHelper.setRating(this, ratingBar, NumberUtils.parseInteger(map.get("BCREDIT").toString()), 1);
        buyerScoreText.setText(map.get("BCREDIT").toString());
        alreadyBidText.setText(map.get("OFFERS").toString() + "家");
        maxPriceText.setText(map.get("MAXPRICE").toString() + " 元/吨");
        minPriceText.setText(map.get("MINPRICE").toString() + " 元/吨");
        countDownText.setText(map.get("ENDDATE").toString() + "到期");
        countDownCopy.setText(map.get("ENDDATE").toString());
    }

    private void requestIgnoreBid() {
        // Without a network it only shows a toast; otherwise it shows progress and sends the
        // ignore request, whose callback receives this activity.
        if (!isNetworkAvailable(this)) {
            showToast(R.string.network_except);
            return;
        }
        showProgressDialog();
        HttpRequester httpRequester = HttpRequester.getInstance();
        com.allebex.fgoods.third.xutils.http.RequestParams requestParams = new com.allebex.fgoods.third.xutils.http.RequestParams();
        requestParams.addBodyParameter(IntentKeys.KEY_REQUIRE_ID, requireId);
        httpRequester.requestIgnoreRequire(requestParams, new SalerBiddingDetailSubmitCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 7 with RESULT_OK passes the success on to this activity's caller
            // through returnGetResult, which also finishes.
            case 7: {
                if (RESULT_OK == resultCode) {
                    returnGetResult();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a back press the app state is logged, then WhatsnewActivity is started when the app
        // is not in the foreground, or the activity finishes otherwise. super.onKeyDown still runs
        // afterwards, so the default back handling happens too.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            com.allebex.fgoods.third.logging.PrettyLogger.tag(TAG).debug("fooo isRunning==============" + com.allebex.fgoods.common.utils.app.AppStateUtils.isRunning(this), new Object[0]);
            com.allebex.fgoods.third.logging.PrettyLogger.tag(TAG).debug("fooo isExsitinTask============" + com.allebex.fgoods.common.utils.app.AppStateUtils.isRunning(this), new Object[0]);
            com.allebex.fgoods.third.logging.PrettyLogger.tag(TAG).debug("fooo isForeground==============" + com.allebex.fgoods.common.utils.app.AppStateUtils.isForeground(this), new Object[0]);
            if (!com.allebex.fgoods.common.utils.app.AppStateUtils.isForeground(this)) {
                navigateTo(WhatsnewActivity.class);
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Returns requireId under the ignore key with RESULT_OK and finishes.
     */
    final void returnIgnoreResult() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IGNORE_SUC_REQID, requireId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns requireId under the get key with RESULT_OK and finishes.
     */
    private void returnGetResult() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_GET_SUC_REQID, requireId);
        setResult(RESULT_OK, intent);
        com.allebex.fgoods.third.logging.PrettyLogger.tag(TAG).debug("setGetOkResult : onResFinish", new Object[0]);
        finish();
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A bottom edge that moves up by more than 200 px counts as the keyboard opening, and one
        // that moves down by more than 200 counts as it closing; smaller changes do nothing. For
        // example, oldBottom 1800 and bottom 1000 give 800, so the compact input layout is shown.
        if (oldBottom - bottom > 200) {
            //软件盘弹起后所占高度阀值
            ignoreText.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) getBiddingLayout.getLayoutParams()).height = LinearLayout.LayoutParams.MATCH_PARENT;
            getBiddingLayout.requestLayout();
            inputPriceScroll.setVisibility(View.VISIBLE);
            normalScroll.setVisibility(View.GONE);
        } else if (oldBottom - bottom < -200) {
            // Restores the normal layout and shows the ignore button again.
            ignoreText.setVisibility(View.VISIBLE);
            inputPriceScroll.setVisibility(View.GONE);
            normalScroll.setVisibility(View.VISIBLE);
        }
    }

    private void submitPrice() {
        if (!isNetworkAvailable(this)) {
            showToast(R.string.network_except);
            return;
        }
        // Price and note are trimmed before sending, and OFFERID is always present, empty when
        // this is a new quote.
        String price = inputPriceEdit.getText().toString().trim();
        String detail = inputDetailEdit.getText().toString().trim();
        showProgressDialog();
        HttpRequester httpRequester = HttpRequester.getInstance();
        com.allebex.fgoods.third.xutils.http.RequestParams requestParams = new com.allebex.fgoods.third.xutils.http.RequestParams();
        requestParams.addBodyParameter(IntentKeys.KEY_REQUIRE_ID, requireId);
        requestParams.addBodyParameter("PRICE", price);
        requestParams.addBodyParameter("NOTE", detail);
        if (!TextUtils.isEmpty(offerId)) {
            requestParams.addBodyParameter("OFFERID", offerId);
        } else {
            requestParams.addBodyParameter("OFFERID", "");
        }
        if (location != null) {
            // LOCATION is sent as "latitude,longitude", for example "31.2,121.5", and only when a
            // fix exists.
            requestParams.addBodyParameter("LOCATION", String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude()));
        }
        // The bid callback receives this activity; handleQuoteSuccess is the public success path.
        httpRequester.requestSubmitQuote(requestParams, new SalerBiddingDetailBidCallback(this));
    }


    final void requestLocation() {
        // Starts updates with bgLocationListener, which removes itself after its first non-null
        // fix; onPause also removes it.
        NetworkUtils2.startNetworkLocationWithInterval(this, 1000 * 100, 100, bgLocationListener);
    }

    /**
     * Only logs the status it receives.
     */
    ResponseHandler.Callback locationCallback = new ResponseHandler.Callback() {
        @Override
        public void onResult(int status, String msg) {
            com.allebex.fgoods.third.logging.PrettyLogger.tag(TAG).debug("onResult : requestLocation " + status, new Object[0]);
        }
    };


    public void handleQuoteSuccess(Map<String, Object> map) {
        // From a notification, no result is set and only the event is posted; otherwise the result
        // carries requireId and, when an existing offer was edited, the untrimmed price text. The
        // activity finishes on both paths.
        if (fromNotification) {
            EventBus.getDefault().post(new EmptyState());
        } else {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_GET_SUC_REQID, requireId);
            if (!TextUtils.isEmpty(offerId)) {
                intent.putExtra(EXTRA_MODIFY_SUC_PRICE, inputPriceEdit.getText().toString());
            }
            setResult(RESULT_OK, intent);
        }
        com.allebex.fgoods.third.logging.PrettyLogger.tag(TAG).debug("handleQuotedSuc : onresult", new Object[0]);
        finish();
    }


    /**
     * Overwrites location on every fix while the activity is resumed.
     */
    LocationListener resumeLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            ActivitySalerBiddingDeatil.this.location = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Takes one non-null fix and then unregisters itself; a null fix leaves it registered.
     */
    LocationListener bgLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            ActivitySalerBiddingDeatil.this.location = location;
            if (location != null) {
                //停止监听位置变化
                NetworkUtils2.stopLocationUpdates(ActivitySalerBiddingDeatil.this, this);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override // 只处理点击非EditText的事件
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN outside both edit texts and the bidding layout, the keyboard is hidden.
        // The event is always passed on to super, so the touch still reaches its target.
        int x = (int) event.getX();
        int y = (int) event.getY();
        //当点击时获取当前EditText的位置Rect
        if ((event.getAction() == MotionEvent.ACTION_DOWN) && !getViewRect(inputPriceEdit).contains(x, y)) {
            if (!getViewRect(inputDetailEdit).contains(x, y)) {
                if (!getViewRect(getBiddingLayout).contains(x, y)) {
                    // 隐藏软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(inputPriceEdit.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Builds the view's bounds in screen coordinates from getLocationOnScreen and its size. For
     * example, a view at (0, 300) that is 1080 by 150 gives left 0, top 300, right 1080 and bottom
     * 450.
     */
    protected Rect getViewRect(View v) {
        Rect rect = new Rect();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        rect.left = location[0];
        rect.top = location[1];
        rect.right = location[0] + v.getWidth();
        rect.bottom = location[1] + v.getHeight();
        return rect;
    }
}
