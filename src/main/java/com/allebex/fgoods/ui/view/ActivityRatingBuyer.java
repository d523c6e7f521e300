/*
 * Lets the user rate the buyer of a contract with a star rating and a text note; the contract ID
 * comes in the CRTID extra. Submitting needs at least one star. It logs an analytics event, then
 * posts the rating through HttpRequester.rateContract with FLAG "S", and finishWithResult closes
 * the screen with RESULT_OK.
 */
package com.allebex.fgoods.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.allebex.fgoods.R;
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityRatingBuyer extends AtyBase implements AtyBase.Callback{
    @ViewInject(R.id.rba_rating_bar)
    private RatingBar ratingBar;
    @ViewInject(R.id.rba_rating_content_et)
    private EditText contentEt;

    private String contractId;

    /**
     * Extras key for the contract being rated; ActivityRatingSaler uses the same key.
     */
    public static final String CONTRACT_ID_KEY = "CRTID";

    Context context;

    String sentinel = "fooooo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating_buyer);
        context=this;
        ViewUtils.inject(this);

        initToolbar();

        // Needs an extras bundle; without one getExtras returns null and this line throws.
        contractId=getIntent().getExtras().getString(CONTRACT_ID_KEY);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setLeftTextVisibility(View.GONE);
        setRightImageVisibility(View.GONE);
        setRightText("提交");
        setTitleText("评价买家");
        setLeftImageResource(R.drawable.common_back_arrow_white);
        setCallback(this);
    }

    @Override
    public void onConfirm() {
        onBackPressed();
    }

    @Override
    public void onCancel() {
        // A rating below 1, such as 0 or 0.5, only shows a toast.
        if(ratingBar.getRating()>=1){
            JSONObject object=new JSONObject();
            try {
                // The analytics count is rounded, so 3.5 stars is reported as "4颗星星" while the
                // request below sends "3.5".
                object.put("星星数量",Math.round(ratingBar.getRating())+"颗星星");
                object.put("评价内容",contentEt.getText().toString());
                object.put("来源", ClickSource.ratingSource);
                EventReporter.reportEvent(getApplicationContext(),"抢单成功-提交评价",object);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            submitRating();
        }
        else{
            showToast("亲，请至少评价一颗星哦~");
        }
    }

    /**
     * 提交评价
     */
    private void submitRating() {
        // Without a network only a toast is shown and nothing is sent.
        if(isNetworkAvailable(this)){
            showProgressDialog();
            HttpRequester hr=HttpRequester.getInstance();
            RequestParams params=new RequestParams();
            params.addBodyParameter("CONTRACTID",contractId);
            params.addBodyParameter("SCORE", String.valueOf(ratingBar.getRating()));
            params.addBodyParameter("NOTE", contentEt.getText().toString());
            // "S" here, whereas ActivityRatingSaler sends "B".
            params.addBodyParameter("FLAG","S");
            // These lines echo the request values to the log.
            PrettyLogger.logNoThrowable("CONTRACTID " + contractId);
            PrettyLogger.logNoThrowable("SCORE " + String.valueOf(ratingBar.getRating()));
            PrettyLogger.logNoThrowable("NOTE " + contentEt.getText().toString());

            RatingBuyerCallback ratingCallback = new RatingBuyerCallback(this);
            hr.rateContract(params,ratingCallback);
        }
        else{
            ToastUtil.show(this, R.string.network_except);
        }
    }

    /**
     * The map argument is not read; the caller gets RESULT_OK with an empty intent.
     */
    void finishWithResult(Map<String, Object> map) {
        Intent i=new Intent();
        setResult(Activity.RESULT_OK, i);
        finish();
    }
}
