/*
 * Shows the seller's current offer and lets them submit a changed price and note. onCreate injects
 * the views, sets up the toolbar, and fills the summary from the MapHolder passed under
 * EXTRA_BEAN_MAP, keeping requireId and offerId. While the screen is resumed, network location
 * runs through resumeLocationListener; onPause stops both location listeners. The confirm click
 * checks the price, posts it through submitPriceRequest and reports an analytics event.
 * SalerChangePriceCallback is handed this activity and can call returnResult, which returns the
 * new values to the caller with RESULT_OK.
 */
package com.allebex.fgoods.ui.view;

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
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.ResultCodes;
import com.allebex.fgoods.common.model.MapHolder;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.LocationUtils.NetworkUtils2;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.common.utils.ResponseHandler;
import com.allebex.fgoods.common.utils.app.AppStateUtils;
import com.allebex.fgoods.common.utils.parsing.NumberUtils;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.third.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity class for Saler modifying price.
 */
public class ActivitySalerChangePrice extends AtyBase implements AtyBase.Callback, ResultCodes {

    private static final String TAG=ActivitySalerChangePrice.class.getSimpleName();
    /**
     * Result extras written by returnResult: the price text, the require id and the note text.
     */
    public static final String EXTRA_MODIFY_SUC_PRICE = "intent_arg_result_modify_suc_price";
    public static final String EXTRA_MODIFY_PRICE_REQID = "intent_arg_result_modify_price_reqid";
    public static final String EXTRA_MODIFY_NEW_NOTE = "intent_arg_result_modify_new_note";

    /**
     * The caller must pass a Serializable MapHolder under this key, because loadBeanFromIntent
     * casts the extra to MapHolder.
     */
    public static final String EXTRA_BEAN_MAP = "intent_arg_bean_map";
    /**
     * Both ids come from the bean entries under ResultKeys.requireIdKey and offerIdKey, and both
     * are sent as body parameters of the price request.
     */
    private String requireId;
    private String offerId;

    @ViewInject(R.id.scp_detail_require_cpoy)
    private TextView detailTv;

    @ViewInject(R.id.scp_sms_tv_copy)
    private TextView seriesTv;

    @ViewInject(R.id.scp_place_tv_copy)
    private TextView placeTv;

    @ViewInject(R.id.scp_count_down_tv_copy)
    private TextView countDownTv;

    @ViewInject(R.id.scp_get_biding)
    private LinearLayout bidingLayout;

    @ViewInject(R.id.input_root_scrollview)
    private ScrollView rootScrollView;

    @ViewInject(R.id.scp_input_price_et)
    private EditText priceEditText;

    @ViewInject(R.id.scp_input_detail_et)
    private EditText detailEditText;


    @ViewInject(R.id.scp_old_price_tv)
    private TextView oldPriceTv;

    /**
     * Filled only by loadDetail, with its own fixed set of keys; the intent bean is kept
     * separately in beanData.
     */
    private MapHolder requestBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saler_change_price);
        // Injection must come before loadBeanFromIntent, which writes to the injected views.
        // Without it the first setText would throw, and that catch would leave requireId and
        // offerId null.
        ViewUtils.inject(this);
        initToolbar();
        loadBeanFromIntent();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Location starts on every resume and stops in onPause, so fixes are only requested while
        // the screen is visible.
        NetworkUtils2.startNetworkLocation(this, resumeLocationListener);
    }

    @Override
    protected void onPause(){
        super.onPause();

        // Both listeners are removed here, because requestLocationUpdate may have registered
        // updateLocationListener in addition to the resume listener.
        NetworkUtils2.stopLocationUpdates(this, resumeLocationListener);
        NetworkUtils2.stopLocationUpdates(this, updateLocationListener);
    }

    @OnClick(R.id.scp_confirm_tv)
    protected void onConfirmClick(View view){
        // check login state
        if(!FGoodsApp.getInstance().checkCertification(this)) {
            return ;
        }


        if (TextUtils.isEmpty(priceEditText.getText().toString())) {
            showToast("请输入价格~");
            return;
        }

        if (TextUtils.isEmpty(detailEditText.getText().toString())) {

        }

        // The price is trimmed before it is checked, so " 12.5 " becomes "12.5".
        String price = priceEditText.getText().toString().trim();

        if (TextUtils.isEmpty(price)) {
            ToastUtil.show(this, "请输入价格");
            return;
        } else if (!NumberUtils.isNumeric(price)) {
            ToastUtil.show(this, "价格应为数字");
            return;
        }
        float priceNum = Float.valueOf(price);

        // The accepted range is 0 up to but not including 1000000: 0 and 999999.5 pass, while -1
        // and 1000000 show a toast and stop.
        if (priceNum < 0 || priceNum >= 1000000) {
            ToastUtil.show(this, "请输合理价格 ");
            return;
        }

        // The request runs in the background, so the event below is reported straight after
        // sending, whatever the server later answers.
        submitPriceRequest();

        // Builds the event from the original beanData entries plus the new input. Any missing
        // entry is joined in as the text "null" by Java string concatenation.
        JSONObject obj = new JSONObject();
        try{
            obj.put("找货单信息",
                    beanData.getEntries().get("SERIES") + "/"
                            + beanData.getEntries().get("MATERIAL") + "/"
                            + beanData.getEntries().get("SURFACE") + ","
                            + beanData.getEntries().get("DETAIL") + ","
                            + beanData.getEntries().get("DELIVERY"));

            obj.put("原报价时间", beanData.getEntries().get("OFFERDATE"));
            obj.put("原报价信息", beanData.getEntries().get("PRICE") + ","
                    + beanData.getEntries().get("PRICEDESC"));
            obj.put("改价信息", priceEditText.getText().toString().trim() + ","
                    + detailEditText.getText().toString().trim());
            obj.put("点击来源", ClickSource.changePriceFrom);

            EventReporter.reportEvent(this, "抢单中-确认改价", obj);


        } catch (JSONException e) {
            // A JSON failure is only printed, and because reportEvent is inside the try, no event
            // is sent in that case.
            e.printStackTrace();
        }


    }



    /**
     * Right image is INVISIBLE rather than GONE, so it still takes up space. setCallback routes
     * the base class callbacks to onConfirm and onCancel.
     */
    @Override
    protected void initToolbar() {
        super.initToolbar();

        setLeftTextVisibility(View.GONE);
        setRightTextVisibility(View.GONE);
        setRightImageVisibility(View.INVISIBLE);

        setLeftImageResource(R.drawable.common_back_arrow_white);
        setTitleText("修改报价");

        setCallback(this);

    }

    /**
     * WhatsnewActivity is opened first when MainActivity is not in the task, and then the normal
     * back handling runs.
     */
    @Override
    public void onConfirm() {

        if(!AppStateUtils.isForeground(this)){
        }

        if(!AppStateUtils.isActivityInTask(this,MainActivity.class)){
            this.navigateTo(WhatsnewActivity.class);
        }

        onBackPressed();

    }

    /**
     * The cancel callback does nothing on this screen.
     */
    @Override
    public void onCancel() {

    }

    /**
     * Every key read here must be present, since toString on a null value throws. ENDDATE is
     * stored as ENDTIME, and REQUIREID is taken from the field rather than from resultMap.
     */
    public void loadDetail(Map<String, Object> resultMap) {
        Map<String, String> entries = new HashMap<>();
        entries.put("MATERIAL", resultMap.get("MATERIAL").toString());
        entries.put("SURFACE", resultMap.get("SURFACE").toString());
        entries.put("DETAIL", resultMap.get("DETAIL").toString());
        entries.put("ENDTIME", resultMap.get("ENDDATE").toString());
        entries.put("BCOMPANY", resultMap.get("BCOMPANY").toString());
        entries.put("SERIESID", resultMap.get("SERIESID").toString());
        entries.put("REQUIREID", requireId);

        requestBean = new MapHolder();
        requestBean.setEntries(entries);

        resultMap.get("SERIESID").toString();
        getResources();

        detailTv.setText(resultMap.get("DETAIL").toString());
        seriesTv.setText(resultMap.get("SERIES").toString() + "/" +
                resultMap.get("MATERIAL").toString() + "/" +
                resultMap.get("SURFACE").toString());
        countDownTv.setText(resultMap.get("ENDDATE").toString());

    }

    /**
     * Applies the same MainActivity check as onConfirm on the back key's down event. The event is
     * always passed on to super, so back still works.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            if(!AppStateUtils.isForeground(this)) {
            }

            if(!AppStateUtils.isActivityInTask(this,MainActivity.class)){
                this.navigateTo(WhatsnewActivity.class);
            }
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Both listeners are built with this activity, so their handling is tied to this screen.
     */
    DialogInterface.OnClickListener dialogClickListener = new SalerChangePriceExitListener(this);
    ResponseHandler.Callback resultListener = new SalerChangePriceErrorListener(this);

    /********************************************************************************/
    /*** Background callback implementation                                       ***/
    /*********************************************************************************/

    private void submitPriceRequest()
    {
        // The network check comes before the progress dialog, so when offline only a toast appears
        // and no dialog is left open.
        if (!isNetworkAvailable(this)) {
            this.showToast(R.string.network_except);
            return;
        }

        String price = priceEditText.getText().toString().trim();
        String note = detailEditText.getText().toString().trim();

        // The dialog is shown here, but this method does not dismiss it.
        this.showProgressDialog();

        HttpRequester requester = HttpRequester.getInstance();
        RequestParams params = new RequestParams();
        params.addBodyParameter(ResultKeys.requireIdKey, requireId);
        params.addBodyParameter("PRICE", price);
        params.addBodyParameter("NOTE", note);
        params.addBodyParameter(ResultKeys.offerIdKey, offerId);
        // LOCATION is sent only once a fix has been stored, in the form "lat,lng", for example
        // "31.2,121.5".
        if(location != null) {
            params.addBodyParameter("LOCATION", String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude()));
        }

        // The callback gets this activity, which lets it call returnResult.
        requester.sendRequest(params, new SalerChangePriceCallback(this));

    }

    /*
     * Location Listener
     * Usually invoked the first time to get location,
     *     which will be updated in a period, and stop when activity paused.
     *
    */

    Location location;

    /**
     * resumeLocationListener is started in onResume. updateLocationListener is started only by
     * requestLocationUpdate.
     */
    LocationListener resumeLocationListener = new SalerChangePriceResumeLocationListener(this);
    LocationListener updateLocationListener = new SalerChangePriceUpdateLocationListener(this);

    /**
     * Asks for periodic updates at most every 100*1000 ms (100 s) or 100 m of movement, delivered
     * to updateLocationListener.
     */
    final void requestLocationUpdate() {
        int distance_tollerance_meters = 100;
        int time_tollerance_millis = 100*1000;
        NetworkUtils2.startNetworkLocationWithInterval(this, time_tollerance_millis, distance_tollerance_meters,
                updateLocationListener);
    }
    /**
     * Returns the field text as typed, not trimmed, together with requireId, then finishes so the
     * caller's onActivityResult gets RESULT_OK.
     */
    public void returnResult(final Map<String, Object> resultMap ) {

        Intent intent=new Intent();
        intent.putExtra(EXTRA_MODIFY_PRICE_REQID, requireId);
        intent.putExtra(EXTRA_MODIFY_NEW_NOTE, detailEditText.getText().toString());
        intent.putExtra(EXTRA_MODIFY_SUC_PRICE, priceEditText.getText().toString());
        setResult(RESULT_OK, intent);
        //indicate the activity to finish
        finish();

    }

    /**
     * The MapHolder from the intent; onConfirmClick reads its entries for the analytics event.
     */
    private MapHolder beanData;

    /**
     * Any failure is caught and printed, and fields set after the failing line stay unset. For
     * example, a missing DETAIL throws at the first setText, leaving requireId and offerId null.
     */
    private void loadBeanFromIntent()
    {
        try {
            beanData =
                    (MapHolder) getIntent().getSerializableExtra(EXTRA_BEAN_MAP);
            Map<String, String> itemMap = beanData.getEntries();

            detailTv.setText(itemMap.get("DETAIL").toString());
            seriesTv.setText(itemMap.get("SERIES").toString() + "/" +
                    itemMap.get("MATERIAL").toString() + "/" +
                    itemMap.get("SURFACE").toString());
            countDownTv.setText(itemMap.get("ENDTIME").toString());

            // Uses the same key names that submitPriceRequest sends as body parameters.
            requireId=itemMap.get(ResultKeys.requireIdKey);
            offerId=itemMap.get(ResultKeys.offerIdKey);

            oldPriceTv.setText(itemMap.get("PRICE"));

            // The note field is prefilled with the previous description only when one exists.
            if(!TextUtils.isEmpty(itemMap.get("PRICEDESC"))) {
                detailEditText.setText(itemMap.get("PRICEDESC"));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Key names shared by the bean entries and the request body.
     */
    public final  class ResultKeys
    {

        public static final String requireIdKey  = "REQUIREID";
        public static final String offerIdKey  = "OFFERID";

    }

    /********************************************************/
    /*** Soft keyboard handling                                                 ***/
    /*********************************************************/


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        // On a touch-down outside both edit fields and the bidding layout, the soft keyboard is
        // hidden. super still dispatches the event either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            if (!getViewBounds(priceEditText).contains(x, y) && !getViewBounds(detailEditText).contains(x, y)
                    && !getViewBounds(bidingLayout).contains(x, y)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Both edit fields are in the same window, so the price field's token hides the
                // keyboard for either one.
                imm.hideSoftInputFromWindow(priceEditText.getWindowToken(), 0);
            }



        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * Builds screen-space bounds from the view's on-screen origin and size. A 200x50 view at
     * (20,300) gives Rect(20,300,220,350).
     */
    protected Rect getViewBounds(View v) {
        final Rect viewBounds = new Rect();
        final int[] location = new int[2];
        v.getLocationOnScreen(location);
        viewBounds.left = location[0];
        viewBounds.top = location[1];
        viewBounds.right = location[0] + v.getWidth();
        viewBounds.bottom = location[1] + v.getHeight();
        return viewBounds;
    }

}
