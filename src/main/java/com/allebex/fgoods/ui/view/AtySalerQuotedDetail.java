/*
 * Shows a seller's active quote and lets the seller either change its price or withdraw it. The
 * MapHolder from the intent is bound into the views and also kept in a field, because both actions
 * read it later. Changing the price opens ActivitySalerChangePrice with request code 7, and a
 * RESULT_OK reply is passed back to this screen's caller. Withdrawing asks for confirmation, posts
 * OFFERID through HttpRequester, and on a success status finishes with the REQUIREID as the
 * result. Each network callback first checks whether the activity is finishing.
 */
package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.allebex.fgoods.common.model.MapHolder;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.parsing.NumberUtils;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.third.xutils.view.annotation.event.OnClick;
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.ui.widget.CustomRatingBar;
import com.allebex.fgoods.ui.widget.RatingBarHelper;

import java.util.Map;

public class AtySalerQuotedDetail extends AtyBase implements AtyBase.Callback {

    /**
     * Set to this in onCreate and passed to EventReporter by the change-price click handler.
     */
    Context context;

    /**
     * Kept after binding because the change-price navigation, the withdraw request (OFFERID) and
     * the result intent (REQUIREID) all read this same map.
     */
    private MapHolder beanMap;

    public static final String EXTRA_BEAN_MAP = "intent_arg_bean_map";

    /**
     * Result extra that carries the REQUIREID of the quote that was withdrawn.
     */
    public static final String EXTRA_WITHDRAW_SUC_REQID = "INTENT_ARG_RESULT_WIDTHDRAW_SUC_REQID";

    @ViewInject(R.id.sqd_detail_require)
    private TextView requireTv;

    @ViewInject(R.id.sqd_buyer_buy_record)
    private TextView buyerBuyRecordTv;

    @ViewInject(R.id.sqd_rating_rabar)
    private CustomRatingBar ratingBar;

    @ViewInject(R.id.sqd_already_bid)
    private TextView alreadyBidTv;

    @ViewInject(R.id.sqd_quoted_date)
    private TextView quotedDateTv;

    @ViewInject(R.id.sqd_issue_order_date)
    private TextView issueOrderDateTv;

    @ViewInject(R.id.sqd_buyer_score_tv)
    private TextView buyerScoreTv;

    @ViewInject(R.id.address_text)
    private TextView addressTv;

    @ViewInject(R.id.sqd_deal_price_tv)
    private TextView dealPriceTv;

    @ViewInject(R.id.sqd_saler_remark_tv)
    private TextView salerRemarkTv;

    @ViewInject(R.id.sqd_material_tip_tv)
    private TextView materialTipTv;

    @ViewInject(R.id.sqd_surface_tip_tv)
    private TextView surfaceTipTv;

    @ViewInject(R.id.sqd_type_tv)
    private TextView typeTv;

    @ViewInject(R.id.sqd_material_tv)
    private TextView materialTv;

    @ViewInject(R.id.sqd_surface_tv)
    private TextView surfaceTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saler_quoted_detail);
        context = this;
        // Injection needs the layout set on the line before it. bindData must come after injection
        // because it fills the injected views.
        ViewUtils.inject(this);
        this.initToolbar();
        this.bindData();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        this.setTitleText("查看详情");
        this.setRightTextVisibility(View.GONE);
        this.setLeftTextVisibility(View.INVISIBLE);
        this.setRightImageVisibility(View.GONE);
        this.setLeftImageResource(R.drawable.common_back_arrow_white);
        this.setCallback(this);
    }

    @SuppressWarnings("unchecked")
    private void bindData() {
        // Unlike the failed-detail screen, there is no guard here. The extra must be present,
        // since getEntries is called on it directly.
        beanMap = (MapHolder) getIntent().getSerializableExtra(EXTRA_BEAN_MAP);
        bindDetail(beanMap.getEntries());
    }

    void bindDetail(Map<String, ?> detail) {
        // Same ordered series check as the failed-detail screen. The first match sets the type
        // text, and if none matches the layout labels stay.
        String serialId = ((String) detail.get("SERIESID")).toString();
        Resources res = getResources();
        if (ConstantSerialsBean.getInstance().hasActiveSerialId(serialId)) {
            /** 板卷 普钢*/
            typeTv.setText(res.getString(R.string.n_type_ban));

        } else if (ConstantSerialsBean.getInstance().isPipeSerialId(serialId)) {
            /** 管材 无钢种*/
            typeTv.setText(res.getString(R.string.n_type_guan));
            materialTipTv.setText(res.getString(R.string.n_material_pinzhong));
            surfaceTipTv.setText(res.getString(R.string.n_surface_caizhi));

        } else if (ConstantSerialsBean.getInstance().isBarSerialId(serialId)) {
            /** 棒材 无钢种*/
            typeTv.setText(res.getString(R.string.n_type_bang));
            materialTipTv.setText(res.getString(R.string.n_material_pinzhong));
            surfaceTipTv.setText(res.getString(R.string.n_surface_caizhi));
        }

        this.quotedDateTv.setText("报价时间" + (String) detail.get("OFFERDATE"));
        // PRICE gets a per-ton unit suffix, so "3500" displays as 3500元/吨.
        this.dealPriceTv.setText((String) detail.get("PRICE") + "元/吨");
        this.salerRemarkTv.setText((CharSequence) detail.get("PRICEDESC"));
        this.materialTv.setText((CharSequence) detail.get("MATERIAL"));
        this.surfaceTv.setText((CharSequence) detail.get("SURFACE"));
        this.requireTv.setText((CharSequence) detail.get("DETAIL"));
        this.addressTv.setText((CharSequence) detail.get("DELIVERY"));
        // REQCOUNT "5" displays as 采购5次.
        this.buyerBuyRecordTv.setText("采购" + (String) detail.get("REQCOUNT") + "次");

        //设置星级
        RatingBarHelper.setRating(
                this,
                this.ratingBar,
                NumberUtils.parseInteger((String) detail.get("BCREDIT")),
                1);

        // BCREDIT is shown raw here, while the rating bar above receives its parsed integer.
        this.buyerScoreTv.setText((CharSequence) detail.get("BCREDIT"));
        // OFFERS is shown without any suffix, unlike the failed-detail screen.
        this.alreadyBidTv.setText((CharSequence) detail.get("OFFERS"));
        this.issueOrderDateTv.setText("发布时间" + (String) detail.get("REQDATE"));
    }

    @Override
    public void onConfirm() {
        this.onBackPressed();
    }

    @Override
    public void onCancel() {
        /* Do nothing */}

    @OnClick(R.id.sqd_revise_quoted)
    public void startGetBidActivity(View v) {
        Bundle params = new Bundle();
        params.putSerializable(EXTRA_BEAN_MAP, beanMap);
        // Passes the same MapHolder on under the same key. Request code 7 is the value
        // onActivityResult checks.
        navigateForResult(ActivitySalerChangePrice.class, params, false, 7);

        // Records the entry point in a shared static field after navigation has started. The
        // analytics event follows.
        ClickSource.changePriceFrom = "抢单中详情";
        EventReporter.reportEvent(context,"卖家_抢单中_查看详情_改价入口");
    }

    @OnClick(R.id.sqd_withdraw_quoted)
    public void alertWithDrwaDialog(View v) {
        // Only okListener acts. cancelListener does nothing, so dismissing the dialog leaves the
        // quote unchanged.
        showAlertDialog("您确定要撤消报价吗？\n撤消后将无法恢复。",
                this.okListener, this.cancelListener);
    }

    private DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            withdrawOffer();
        }
    };

    public void withdrawOffer() {
        // Without a network, only a toast appears. No progress dialog is shown and no request is
        // sent.
        if (!isNetworkAvailable(this)) {
            showToast(R.string.network_except);
        } else {
            this.showProgressDialog();

            HttpRequester requester = HttpRequester.getInstance();
            RequestParams p = new RequestParams();
            // The request body carries only OFFERID, read from the map stored by bindData.
            p.addBodyParameter("OFFERID",
                    (String) beanMap.getEntries().get("OFFERID"));
            // 开始请求撤消
            requester.withdrawOffer(p, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException e, String s) {
                    // The response can arrive after the user has left. Returning early avoids
                    // dismissing dialogs or showing toasts on a finishing activity.
                    if (AtySalerQuotedDetail.this.isFinishing()) {
                        // 界面已销毁，直接返回
                        return;
                    }
                    AtySalerQuotedDetail.this.dismissProgressDialog();
                    AtySalerQuotedDetail.this.showToast(R.string.network_except);
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (AtySalerQuotedDetail.this.isFinishing()) {
                        // 界面已销毁，直接返回
                        return;
                    }
                    AtySalerQuotedDetail.this.dismissProgressDialog();

                    String result = responseInfo.result;
                    // An empty body is reported as an information fetch failure, which is a
                    // different message from a server error.
                    if (TextUtils.isEmpty(result)) {
                        AtySalerQuotedDetail.this
                                .showToast(R.string.server_info_getfailed);
                    } else {
                        // Starting value used when the response has no status key. It is then
                        // compared with STATUS_SUC like any other status.
                        int success = Integer.MIN_VALUE;
                        Map<String, Object> map = JSON.parseObject(result);
                        // status 成功失败的标识
                        boolean flagFound = map.containsKey("status");
                        if (flagFound) {
                            // The cast unboxes the parsed value, so status must arrive as a JSON
                            // integer.
                            success = ((int) map.get("status"));
                        }

                        // Only a status equal to HttpRequester.STATUS_SUC closes the screen. Every
                        // other value, including the sentinel, shows server_error and keeps the
                        // page open.
                        if (success == HttpRequester.STATUS_SUC) {
                            AtySalerQuotedDetail.this.finishWithResult(map);
                        } else {
                            AtySalerQuotedDetail.this.showToast(R.string.server_error);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 7:
                // -1 is Activity.RESULT_OK. The change-price result intent is handed back to this
                // screen's caller unchanged, and this screen closes.
                if (-1 == resultCode) {
                    /* 改价成功 */
                    this.setResult(-1, data);
                    finish();
                }
            default:
            /* Do nothing */
        }
    }

    private DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            /* Do nothing */
        }
    };

    /**
     * Builds a fresh result intent that holds only REQUIREID from beanMap, so the caller learns
     * which requirement's quote was withdrawn.
     */
    private void finishWithResult(Map<String, Object> map) {
        Intent retIntent = new Intent();
        retIntent.putExtra(EXTRA_WITHDRAW_SUC_REQID,
                (String) beanMap.getEntries().get("REQUIREID"));
        this.setResult(RESULT_OK, retIntent);
        this.finish();
    }
}
