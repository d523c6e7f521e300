/*
 * Shows a buyer's request from a MapHolder and lets a certified seller send an offer. When OFFERID
 * is non-empty, it works in modify mode and shows the old price. onResume picks one panel by login
 * and certification state: the price form, the register/login prompt, or a certify prompt.
 * Location runs only in the certified case. The toolbar callbacks map onCancel to submitPrice and
 * onConfirm to going back. submitPrice checks the input and posts it; SalerGetBidCallback is
 * handed this activity and can call returnResult, which hands the require id and price back with
 * RESULT_OK.
 */
package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.allebex.fgoods.common.model.MapHolder;
import com.allebex.fgoods.common.utils.LocationUtils.NetworkUtils2;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.common.utils.ResponseHandler;
import com.allebex.fgoods.common.utils.parsing.NumberUtils;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.third.xutils.view.annotation.event.OnClick;

import java.util.Map;

/**
 * Activity for saler getting a new bid.
 *
 */
public class ActivitySalerGetBid extends AtyBase implements AtyBase.Callback {

    // Request parameters, which must be provided
    public static final String EXTRA_BEAN_MAP="intent_arg_bean_map";

    // Result keys, returned on success.
    public static final String EXTRA_RESULT_SUC_REQID = "INTENT_ARG_RESULT_SUC_REQID";
    /**
     * Result extras written by returnResult on success.
     */
    public static final String EXTRA_RESULT_SUC_PRICE = "INTENT_ARG_RESULT_SUC_PRICE";

    /**
     * Tip titles are relabelled in loadBeanFromIntent according to the series category. If no
     * category matches, the layout's own text stays.
     */
    @ViewInject(R.id.sgb_tip_1_tv)
    private TextView tip1TitleTv;

    @ViewInject(R.id.sgb_tip_2_tv)
    private TextView tip2TitleTv;  

    @ViewInject(R.id.sgb_tip_3_tv)
    private TextView tip3TitleTv;
     
    @ViewInject(R.id.sgb_tip_1_content_tv)
    private TextView tip1ContentTv;

    @ViewInject(R.id.sgb_tip_2_content_tv)
    private TextView tip2ContentTv;

    @ViewInject(R.id.sgb_tip_3_content_tv)
    private TextView tip3ContentTv;

    @ViewInject(R.id.sgb_buyer_detail_tv)
    private TextView buyerDetailTv;

    @ViewInject(R.id.sgb_order_endtime_tv)
    private TextView orderEndtimeTv;

    @ViewInject(R.id.sgb_buyer_company_name_tv)
    private TextView buyerCompanyNameTv;

    /**
     * onResume toggles these three panels and the state text according to certification state.
     */
    @ViewInject(R.id.saler_get_bid_detail_fill_price_lly)
    private LinearLayout fillPriceLayout;

    @ViewInject(R.id.saler_get_bid_detail_reg_login_lly)
    private LinearLayout regLoginLayout;

    @ViewInject(R.id.saler_get_bid_detail_register_tv)
    private TextView registerTv;

    @ViewInject(R.id.saler_get_bid_detail_login_tv)
    private TextView loginTv;

    @ViewInject(R.id.saler_get_bid_other_state_tv)
    private TextView otherStateTv;

    @ViewInject(R.id.saler_get_old_price_tv)
    private TextView oldPriceTv;

    @ViewInject(R.id.saler_get_old_price_ly)
    private LinearLayout oldPriceLayout;


    private String requireId;
    private String offerId;

    /**
     * Set to this in onCreate.
     */
    Context context;


    /**
     * The MapHolder from the intent; isOwnRequest reads its BUSERID entry.
     */
    private MapHolder requestBean;

    @ViewInject(R.id.saler_get_bid_price_et)
    private EditText priceEditText;

    @ViewInject(R.id.saler_get_bid_detail_et)
    private EditText detailEditText;

    // Saler modifying mode=1
    private int mode = 0;

    /**
     * Both listeners are built with this activity.
     */
    DialogInterface.OnClickListener dialogClickListener = new SalerGetBidExitListener(this);
    ResponseHandler.Callback resultListener = new SalerGetBidErrorListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saler_get_bid);
        this.context=this;
        ViewUtils.inject(this);

        initToolbar();
        // Must follow injection, since it writes to the injected views.
        loadBeanFromIntent(); // load map into the data structures.

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setLeftTextVisibility(View.GONE);
        setRightImageVisibility(View.GONE);
        // The title set here is replaced by the modify title when loadBeanFromIntent finds an
        // offer id.
        setTitle("我要抢单");
        setRightText("发送");

        setLeftImageResource(R.drawable.common_back_arrow_white);
        // Registers this activity for the base class callbacks; onCancel sends the price and
        // onConfirm goes back.
        setCallback(this);
    }

    private void loadBeanFromIntent()
    {
        try{
            // A missing or wrongly typed extra throws here, and the catch below leaves every field
            // unset.
            requestBean =
                    (MapHolder)getIntent().getSerializableExtra(EXTRA_BEAN_MAP);
            Map<String, String> itemMap = requestBean.getEntries();

            String scMaterial = itemMap.get("MATERIAL");
            String scSurface = itemMap.get("SURFACE");
            String scDetail = itemMap.get("DETAIL");
            // A missing ENDTIME shows as "null" followed by the suffix, because Java string
            // concatenation turns null into "null".
            String scOrderId = itemMap.get("ENDTIME") + " 到期";
            String scBuyerCompany = itemMap.get("BCOMPANY");

            tip2ContentTv.setText(scMaterial);
            tip3ContentTv.setText(scSurface);
            buyerDetailTv.setText(scDetail);
            orderEndtimeTv.setText(scOrderId);
            buyerCompanyNameTv.setText(scBuyerCompany);

            // Literal keys that match ResultKeys in the change-price activity.
            requireId=itemMap.get("REQUIREID");
            offerId=itemMap.get("OFFERID");


            String seriesId = itemMap.get("SERIESID");

            // Checks run in order and the first match wins. Each branch sets the category text and
            // the two tip titles; an id that matches none keeps the layout defaults.
            if (ConstantSerialsBean.getInstance().
                    hasActiveSerialId(seriesId)) {
                tip1ContentTv.setText("板材");
                tip2TitleTv.setText("材        质：");
                tip3TitleTv.setText("表        面：");
            } else if (ConstantSerialsBean.getInstance().
                    isPipeSerialId(seriesId)) {
                tip1ContentTv.setText("管材");
                tip2TitleTv.setText("品        种：");
                tip3TitleTv.setText("材        质：");
            } else if (ConstantSerialsBean.getInstance().
                    isBarSerialId(seriesId)) {
                tip1ContentTv.setText("棒材");
                tip2TitleTv.setText("品        种：");
                tip3TitleTv.setText("材        质：");
            }

            // The note field is prefilled only when a previous description exists.
            if(!TextUtils.isEmpty(itemMap.get("PRICEDESC"))) {
                detailEditText.setText(itemMap.get("PRICEDESC"));
            }

            // A non-empty offerId means an existing offer: the title and hint change, the old
            // price is shown, and mode becomes 1. Both null and "" take the else branch, mode 0.
            if(!TextUtils.isEmpty(offerId)) {
                // Saler modifying mode.
                setTitle("修改报价");
                priceEditText.setHint("输入新报价");
                oldPriceTv.setText(itemMap.get("PRICE"));
                oldPriceLayout.setVisibility(View.VISIBLE);
                mode = 1;
            } else {
                // Means empty string.
                oldPriceLayout.setVisibility(View.GONE);
                mode = 0;
            }

        }catch (Exception e){
            e.printStackTrace();

        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Only the certified branch shows the price form and starts location.
        if(FGoodsApp.getInstance().isCertified()) {
            // Tell whether saler object is self or not.
            if(isOwnRequest()) {
                finish();
            }

            // Prompt saler to fill-in prices
            fillPriceLayout.setVisibility(View.VISIBLE);
            // Hide register/login lly
            regLoginLayout.setVisibility(View.GONE);
            // Hide other state
            otherStateTv.setVisibility(View.GONE);
            // Req focus
            priceEditText.setFocusable(true);
            // The focus behaviour is handled in SalerGetBidFocusListener, which is given this
            // activity.
            priceEditText.setOnFocusChangeListener(new SalerGetBidFocusListener(this));

            // Request location update during fill prices.
            setRightTextVisibility(View.VISIBLE);
            // Started on every certified resume and stopped in onPause.
            NetworkUtils2.startNetworkLocation(this, resumeLocationListener);

        } else {
            // enforce certification
            if(!FGoodsApp.getInstance().isLoggedIn()) {
                // Prompt user to register/login
                regLoginLayout.setVisibility(View.VISIBLE);
                fillPriceLayout.setVisibility(View.GONE);
            /* hide other state*/
                otherStateTv.setVisibility(View.GONE);
            } else if(FGoodsApp.getInstance().isCertifying()) {
                // Hide register/login lly
                regLoginLayout.setVisibility(View.GONE);
                // Hide the other layouts
                fillPriceLayout.setVisibility(View.GONE);
                // Prompt to certify or quit editing price.
                otherStateTv.setVisibility(View.VISIBLE);
                // Certifying: only the state text is shown. A tap on it shows a toast instead of
                // navigating, as handled in callCertifiy.
                otherStateTv.setText("认证中...");
            } else if(FGoodsApp.getInstance().isCertifyFailed()) {
                regLoginLayout.setVisibility(View.GONE);
                fillPriceLayout.setVisibility(View.GONE);
                otherStateTv.setVisibility(View.VISIBLE);
                otherStateTv.setText("去认证");
            } else if(FGoodsApp.getInstance().isNotCertified()) {
                regLoginLayout.setVisibility(View.GONE);
                fillPriceLayout.setVisibility(View.GONE);
                otherStateTv.setVisibility(View.VISIBLE);
                otherStateTv.setText("去认证");
            }
             // INVISIBLE hides the send text but keeps its place, so the toolbar layout does not
             // shift.
             setRightTextVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
        PrettyLogger.logNoThrowable("fooooo onPause ", new Object[0]);

        // Both listeners are removed, because requestLocationUpdate may have started
        // requestLocationListener.
        NetworkUtils2.stopLocationUpdates(this, resumeLocationListener);
        NetworkUtils2.stopLocationUpdates(this, requestLocationListener);
    }

    @Override
    public void onConfirm() {
        // Goes back without sending anything.
        onBackPressed();
    }

    @Override
    public void onCancel() {
        // Sends the offer; no panel state is checked first.
        submitPrice();
    }

    /********************************************************************************/
    /*** Background service implementation                                        ***/
    /*********************************************************************************/

    private void submitPrice ()
    {
        // Input is checked before the network, so "abc" or "1000000" shows its toast even when
        // offline. The accepted range is 0 up to but not including 1000000.
        String price = priceEditText.getText().toString().trim();
        String note = detailEditText.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            ToastUtil.show(this, "请输入价格");
            return;
        } else if (!NumberUtils.isNumeric(price)) {
            ToastUtil.show(this, "价格应为数字");
            return;
        }
        float priceNum = Float.valueOf(price);

        if (priceNum < 0 || priceNum >= 1000000) {
            ToastUtil.show(this, "请输合理价格 ");
            return;
        }

        if(!isNetworkAvailable(this)) {
            this.showToast(R.string.network_except);
            return ;
        }

        // The dialog is shown here, but this method does not dismiss it.
        this.showProgressDialog();

        HttpRequester requester = HttpRequester.getInstance();
        RequestParams params = new RequestParams();

        // The price offer info

        params.addBodyParameter("REQUIREID", requireId);
        params.addBodyParameter("PRICE", price);
        params.addBodyParameter("NOTE", note);
        params.addBodyParameter("OFFERID", offerId);
        // LOCATION is added only once a fix has been stored, as "lat,lng". Otherwise the missing
        // fix is only logged.
        if(location != null) {
            params.addBodyParameter("LOCATION", String.valueOf(location.getLatitude())
                    + "," + String.valueOf(location.getLongitude()));
        } else {
            PrettyLogger.logNoThrowable("fooooo location null", new Object[0]);
        }
        PrettyLogger.logNoThrowable("require id " + requireId, new Object[0]);

        // The callback gets this activity, which lets it call returnResult.
        requester.sendRequest(params, new SalerGetBidCallback(this));


    }


    /*****************************************************************************/
    /*** Result delegation                                                        ***/
    /*****************************************************************************/

    public void returnResult(final Map<String, Object> resultMap ) {

        // Returns requireId and the price text as typed, not trimmed, then finishes with
        // RESULT_OK.
        Intent intent=new Intent();
        intent.putExtra(EXTRA_RESULT_SUC_REQID,requireId);
        intent.putExtra(EXTRA_RESULT_SUC_PRICE,priceEditText.getText().toString());
        setResult(RESULT_OK,intent);
        //indicate the activity to finish
        finish();

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @OnClick(R.id.saler_get_bid_detail_register_tv)
    public void callRegister(View v) {
        Bundle data = new Bundle();
        // The registration screen gets the go-back flag, and navigateTo is called with false.
        data.putBoolean("intent_arg_is_goback", true);
        navigateTo(RegisterInputPhoneAty.class, data, false);
    }

    @OnClick(R.id.saler_get_bid_detail_login_tv)
    public void callLogin(View v) {
        Bundle data = new Bundle();
        // The login screen gets the not-goto-browse flag.
        data.putBoolean("intent_arg_not_goto_browse", true);
        navigateTo(ActivityLogin.class, data, false);
    }

    @OnClick(R.id.saler_get_bid_other_state_tv)
    public void callCertifiy(View v) {
        // While certification is in progress, only a toast appears. In other states the
        // registration flow opens with the go-back flag.
        if(FGoodsApp.getInstance().isCertifying()) {
            this.showToast("资料在认证中， 请联系客服。");
            return ;
        }
        Bundle data = new Bundle();
        data.putBoolean("intent_arg_is_goback", true);
        navigateTo(RegisterInputPhoneAty.class, data, false);
    }

    /*
     * Location Listener
     * Usually invoked the first time to get location,
     *     which will be updated in a period, and stop when activity paused.
     *
     */
    Location location;
    /**
     * resumeLocationListener is started in onResume. requestLocationListener is started only by
     * requestLocationUpdate.
     */
    LocationListener resumeLocationListener = new SalerGetBidLocationListener(this);
    LocationListener requestLocationListener = new SalerGetBidUpdateLocationListener(this);

    /**
     * Asks for updates at most every 100*1000 ms (100 s) or 100 m of movement.
     */
    final void requestLocationUpdate() {
        int distance_tollerance_meters = 100;
        int time_tollerance_millis = 100*1000;
        NetworkUtils2.startNetworkLocationWithInterval(this, time_tollerance_millis, distance_tollerance_meters,
                requestLocationListener);
    }

    /**
     * Compares the current user id with the request's BUSERID. Any exception, such as a null user
     * id or a null requestBean, gives false, so the screen stays open.
     */
    private boolean isOwnRequest() {
        try{
            String user_id = FGoodsApp.getInstance().appMode.getUserId();
            String buyrerId = requestBean.getEntries().get("BUSERID");

            return user_id.equals(buyrerId);

        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

}
