/*
 * Shows one expired buyer order. Its data is a MapHolder passed as a serializable extra, with
 * String entries such as SERIESID, STARTTIME and PUSHCOUNT. ViewUtils.inject binds the annotated
 * TextViews, and fillDetailViews picks the type label by testing the series id against
 * ConstantSerialsBean. The resend button reopens one of three order-form activities, chosen by
 * series, with request codes 2, 18 or 19. An OK result from any of them is passed back as
 * RESULT_OK and this screen closes.
 */
package com.allebex.fgoods.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.allebex.fgoods.common.model.MapHolder;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.third.xutils.view.annotation.event.OnClick;

import java.util.Map;

public class AtyBuyerExpireDetail extends AtyBase implements AtyBase.Callback {
    /**
     * The same key is reused by string literal when the bean is forwarded to the order forms.
     */
    public static final String EXTRA_BEAN_MAP = "intent_arg_bean_map";
    @ViewInject(R.id.abe_issue_order_time_tv)
    private TextView issueTimeTv;
    @ViewInject(R.id.abe_type_tv)
    private TextView typeTv;
    @ViewInject(R.id.abe_material_tip_tv)
    private TextView materialTipTv;
    @ViewInject(R.id.abe_surface_tip_tv)
    private TextView surfaceTipTv;
    @ViewInject(R.id.abe_matreial_info_tv)
    private TextView materialInfoTv;
    @ViewInject(R.id.abe_surface_info_tv)
    private TextView surfaceInfoTv;
    @ViewInject(R.id.abe_buyer_order_detail_tv)
    private TextView buyerOrderDetailTv;
    @ViewInject(R.id.address_text)
    private TextView addressTv;
    @ViewInject(R.id.abe_pushed_tv)
    private TextView pushedTv;
    @ViewInject(R.id.abe_quoted_tv)
    private TextView quotedTv;
    @ViewInject(R.id.abe_ignored_tv)
    private TextView ignoredTv;
    @ViewInject(R.id.abe_delete_tv)
    private TextView deleteTv;
    @ViewInject(R.id.abe_send_again_bt)
    private TextView sendAgainBt;
    /**
     * Kept after display so startFillInOrderAty can forward the same bean.
     */
    private MapHolder orderBean;

    private Context context;
    private String logTag = AtyBuyerExpireDetail.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_exipred_detail);
        context = this;
        // Injection must follow setContentView and come before fillDetailViews, which writes to
        // the injected views.
        ViewUtils.inject(this);
        initToolbar();
        fillDetailViews();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitleText("查看详情");
        setLeftTextVisibility(View.GONE);
        setRightImageVisibility(View.INVISIBLE);
        setRightTextVisibility(View.GONE);
        setLeftImageResource(R.drawable.common_back_arrow_white);
        setCallback(this);
    }

    @Override
    public void onConfirm() {
        onBackPressed();
    }

    @Override
    public void onCancel() {

    }

    private void fillDetailViews() {
        // The extra must be present, because getEntries() is called on it without a null check.
        orderBean = (MapHolder) getIntent().getSerializableExtra(EXTRA_BEAN_MAP);
        Map<String, String> entries = orderBean.getEntries();
        // SERIESID must be in the map, or toString() throws NullPointerException.
        String seriesId = entries.get("SERIESID").toString();
        Resources r = getResources();
        // The checks run in order and the first match wins; if none matches, the type and tip
        // labels keep their layout text.
        if (ConstantSerialsBean.getInstance().hasActiveSerialId(seriesId)) {
            typeTv.setText(r.getString(R.string.n_type_ban));
        } else if (ConstantSerialsBean.getInstance().isPipeSerialId(seriesId)) {
            typeTv.setText(r.getString(R.string.n_type_guan));
            materialTipTv.setText(r.getString(R.string.n_material_pinzhong));
            surfaceTipTv.setText(r.getString(R.string.n_surface_caizhi));
        } else if (ConstantSerialsBean.getInstance().isBarSerialId(seriesId)) {
            typeTv.setText(r.getString(R.string.n_type_bang));
            materialTipTv.setText(r.getString(R.string.n_material_pinzhong));
            surfaceTipTv.setText(r.getString(R.string.n_surface_caizhi));
        }
        // String concatenation turns a missing entry into "null", e.g. "发布时间 null".
        issueTimeTv.setText("发布时间 " + entries.get("STARTTIME"));
        materialInfoTv.setText(entries.get("MATERIAL"));
        surfaceInfoTv.setText(entries.get("SURFACE"));
        buyerOrderDetailTv.setText(entries.get("DETAIL"));
        addressTv.setText(entries.get("DELIVERY"));

        // Example: PUSHCOUNT "5" shows "5家".
        pushedTv.setText(entries.get("PUSHCOUNT")+"家");
        quotedTv.setText(entries.get("OFFERCOUNT")+"家");
        ignoredTv.setText(entries.get("IGNORECOUNT")+"家");
    }


    @OnClick(R.id.abe_send_again_bt)
    public void startFillInOrderAty(View v) {
        Bundle inputData = new Bundle();
        if (ConstantSerialsBean.getInstance().hasActiveSerialId(orderBean.getEntries().get("SERIESID"))) {
            inputData.putInt("is_send_again", 1);
            inputData.putSerializable("intent_arg_bean_map", orderBean);
            navigateForResult(ActivityFillInOrderInfo.class, inputData, false, 2);
        } else if (ConstantSerialsBean.getInstance().isPipeSerialId(orderBean.getEntries().get("SERIESID"))) {
            inputData.putInt("is_send_again", 1);
            inputData.putSerializable("intent_arg_bean_map", orderBean);
            navigateForResult(ActivityFillInOrderInfoGuan.class, inputData, false, 18);
        } else if (ConstantSerialsBean.getInstance().isBarSerialId(orderBean.getEntries().get("SERIESID"))) {
            inputData.putInt("is_send_again", 1);
            inputData.putSerializable("intent_arg_bean_map", orderBean);
            navigateForResult(ActivityFillInOrderInfoBang.class, inputData, false, 19);
        }
        // The event is reported even when no series matched and nothing was opened.
        EventReporter.reportEvent(context, "已失效详情-一键重发");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any progress dialog is dismissed before the result is examined.
        dismissProgressDialog();
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
            case 18:
            case 19:
                // Only RESULT_OK for codes 2, 18 and 19 closes this screen; it passes an empty OK
                // intent to its own caller.
                if (Activity.RESULT_OK == resultCode) {
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }
                break;
        }
    }
}
