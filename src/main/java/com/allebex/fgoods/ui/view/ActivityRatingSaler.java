/*
 * Lets the user rate the seller of a contract, given by the CRTID extra, with stars and a note,
 * and posts the rating through HttpRequester.rateContract with FLAG "B". It follows the same steps
 * as ActivityRatingBuyer. Its analytics event, though, is named by ClickSource.ratingSource, and
 * it returns the contract ID with RESULT_OK.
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
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityRatingSaler extends AtyBase implements AtyBase.Callback{
    @ViewInject(R.id.rsa_rating_bar)
    private RatingBar ratingBar;
    @ViewInject(R.id.rsa_rating_content_et)
    private EditText contentEt;

    private String contractId;

    public static final String CONTRACT_ID_KEY = "CRTID";


    private static final String TAG = "ActivityRatingSaler";
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating_saler_activity);
        ViewUtils.inject(this);
        context=this;
        initToolbar();//初始化头布局

        // Requires an extras bundle; a null one makes this line throw.
        contractId=getIntent().getExtras().getString(CONTRACT_ID_KEY);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setLeftTextVisibility(View.GONE);
        setRightImageVisibility(View.GONE);
        setRightText("提交");
        setTitleText("评价卖家");
        setLeftImageResource(R.drawable.common_back_arrow_white);
        setCallback(this);
    }

    @Override
    public void onConfirm() {
        onBackPressed();
    }

    @Override
    public void onCancel() {
        // Ratings below 1 stop here with a toast.
        if(ratingBar.getRating()>=1){
            JSONObject object=new JSONObject();
            try {
                // The raw float is used, so 3.5 stars reads "3.5颗星星". The event name is whatever
                // ClickSource.ratingSource holds at this moment, the same value stored under "来源".
                object.put("星星数量",ratingBar.getRating()+"颗星星");
                object.put("评价内容",contentEt.getText().toString());
                object.put("来源", ClickSource.ratingSource);
                EventReporter.reportEvent(getApplicationContext(),ClickSource.ratingSource,object);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            submitRating();
        }
        else{
            showToast("亲，请至少评价一颗星哦~");
        }
    }

    private void submitRating() {
        // With no network a toast is shown and no request is made.
        if(isNetworkAvailable(this)){
            showProgressDialog();
            HttpRequester hr=HttpRequester.getInstance();
            RequestParams params=new RequestParams();
            params.addBodyParameter("CONTRACTID",contractId);
            // SCORE is the float as text, e.g. "4.0" for four stars.
            params.addBodyParameter("SCORE", String.valueOf(ratingBar.getRating()));
            params.addBodyParameter("NOTE", contentEt.getText().toString());
            params.addBodyParameter("FLAG","B");
            RatingSalerCallback ratingCallback = new RatingSalerCallback(this);
            hr.rateContract(params,ratingCallback);
        }
        else{
            ToastUtil.show(this, R.string.network_except);
        }
    }

    void finishWithResult(Map<String, Object> map) {
        Intent i=new Intent();
        // Puts the rated contract's ID under CRTID in the result for the caller.
        i.putExtra(CONTRACT_ID_KEY,contractId);
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
