/*
 * Shows the detail of a seller's quote that was not accepted. The data arrives as a MapHolder in
 * the intent under EXTRA_BEAN_MAP, and bindDetail copies its string entries into the injected
 * views. DEALPRICE decides which group of layouts is visible, either the deal-price group or the
 * no-deal group. SERIESID decides the product type text and the material and surface captions. The
 * toolbar's confirm callback returns to the previous screen.
 */
package com.allebex.fgoods.ui.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.allebex.fgoods.common.model.MapHolder;
import com.allebex.fgoods.common.utils.parsing.NumberUtils;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.ui.widget.CustomRatingBar;
import com.allebex.fgoods.ui.widget.RatingBarHelper;

import java.util.Map;

public class AtySalerFailedDetail extends AtyBase implements AtyBase.Callback {
    /**
     * Intent key for the MapHolder this screen reads. AtySalerQuotedDetail defines the same key
     * string.
     */
    public static final String EXTRA_BEAN_MAP= "intent_arg_bean_map";

    @ViewInject(R.id.sfd_material_tip_tv)
    private TextView materialTipTv;

    @ViewInject(R.id.sfd_surface_tip_tv)
    private TextView surfaceTipTv;

    @ViewInject(R.id.sfd_matreial_info_tv)
    private TextView materialInfoTv;

    @ViewInject(R.id.sfd_surface_info_tv)
    private TextView surfaceInfoTv;

    @ViewInject(R.id.sfd_buyer_remark_tv)
    private TextView buyerRemarkTv;

    @ViewInject(R.id.sfd_already_bid_count_tv)
    private TextView alreadyBidCountTv;

    @ViewInject(R.id.sfd_no_suc_lly)
    private LinearLayout noSucLayout;

    @ViewInject(R.id.ssf_suc_price_lly)
    private LinearLayout sucPriceLayout;

    @ViewInject(R.id.ssf_suc_detail_lly)
    private LinearLayout sucDetailLayout;

    @ViewInject(R.id.baoJiaTime)
    private TextView offerTimeTv;

    @ViewInject(R.id.address_text)
    private TextView addressTv;

    @ViewInject(R.id.sfd_issue_order_time_tv)
    private TextView issueOrderTimeTv;

    @ViewInject(R.id.sfd_deal_price_tv)
    private TextView dealPriceTv;

    @ViewInject(R.id.sfd_saler_remark_tv)
    private TextView salerRemarkTv;

    @ViewInject(R.id.sfd_my_price_tv)
    private TextView myPriceTv;

    @ViewInject(R.id.sfd_my_remark_tv)
    private TextView myRemarkTv;

    @ViewInject(R.id.sfd_buyer_quoted_info_tv)
    private TextView buyerQuotedInfoTv;

    @ViewInject(R.id.sfd_rating_rb)
    private CustomRatingBar ratingBar;

    @ViewInject(R.id.sfd_rating_score_tv)
    private TextView ratingScoreTv;

    @ViewInject(R.id.sfd_type_tv)
    private TextView typeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ViewUtils.inject, because injection looks up the annotated
        // ids in it. bindDetail runs last because it writes into the injected fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_saler_failed_detail);
        ViewUtils.inject(this);
        this.initToolbar();
        this.setupEmpty();
        this.bindDetail();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        this.setTitleText("查看详情");
        this.setRightTextVisibility(View.GONE);
        this.setLeftImageVisibility(View.VISIBLE);
        this.setLeftTextVisibility(View.INVISIBLE);
        this.setRightImageVisibility(View.GONE);
        this.setLeftImageResource(R.drawable.common_back_arrow_white);
        // Registers this activity as the base-class callback, so the onConfirm and onCancel below
        // are the handlers that run.
        this.setCallback(this);
    }

    private void setupEmpty() {
    }

    @SuppressWarnings("unchecked")
    private void bindDetail() {
        Map<String, ?> detail = null;
        // Only the intent lookup is guarded. If the extra is missing or has the wrong type,
        // binding stops here and every view keeps what the layout defines.
        try {
           MapHolder beanMap = (MapHolder)getIntent().getSerializableExtra(EXTRA_BEAN_MAP);
           detail = beanMap.getEntries();
        } catch (Exception e){
            e.printStackTrace();
            return;
        }
        // Logs the whole entry map under the tag salerfailed before any view is filled.
        PrettyLogger.tag("salerfailed").logNoThrowable(detail.toString(), new Object[0]);

        /**
         * 是否有查看成交信息，成交价为空时isEmpty()=true; 未成交不显示成交信息
         */
        boolean isEmpty = TextUtils.isEmpty((CharSequence)detail.get("DEALPRICE"));
        // Only an empty value or the exact string "0" counts as no deal. For example, "0" shows
        // noSucLayout, while "3500" shows both deal layouts and writes 3500 into dealPriceTv.
        if(isEmpty || ((String)detail.get("DEALPRICE")).equals("0")){
            /**
             * 成交价为空，未查看成交信息，未成交状态
             */
            sucPriceLayout.setVisibility(View.GONE);
            sucDetailLayout.setVisibility(View.GONE);
            noSucLayout.setVisibility(View.VISIBLE);
        } else {
            /** 报价未成交，查看成交信息
             *  成交状态，成交价不为0，设置成交参数
             */
            noSucLayout.setVisibility(View.GONE);
            sucDetailLayout.setVisibility(View.VISIBLE);
            sucPriceLayout.setVisibility(View.VISIBLE);
            // Entries are cast straight to CharSequence or String, so each value in the map must
            // be a string.
            dealPriceTv.setText((CharSequence) detail.get("DEALPRICE"));
            salerRemarkTv.setText((CharSequence) detail.get("DEALPRICEDESC"));
        }

        /**
         * 查看未成交的状态
         */
        // 设置未购买参数
        myPriceTv.setText((CharSequence) detail.get("PRICE"));
        // These quote fields are filled whichever deal branch ran above.
        myRemarkTv.setText((CharSequence) detail.get("PRICEDESC"));
        // REQCOUNT is wrapped in fixed text, so "12" displays as 采购12次. If the key is absent, the
        // concatenation shows the word null.
        buyerQuotedInfoTv.setText("采购" + (String) detail.get("REQCOUNT") + "次");

        // 设置星级
        RatingBarHelper.setRating(
                this,
                ratingBar,
                NumberUtils.parseInteger((String) detail.get("BCREDIT")),
                1);
        // BCREDIT is used twice: NumberUtils.parseInteger turns it into a number for the rating
        // bar above, and here it is shown as the raw string.
        ratingScoreTv.setText((CharSequence)detail.get("BCREDIT"));

        // 设置钢卷显示详情为通用参数
        materialInfoTv.setText((CharSequence)detail.get("MATERIAL"));
        surfaceInfoTv.setText((CharSequence)detail.get("SURFACE"));
        buyerRemarkTv.setText((CharSequence)detail.get("DETAIL"));

        // OFFERS gets the 家 suffix, so "3" displays as 3家.
        alreadyBidCountTv.setText((String)detail.get("OFFERS") + "家");
        offerTimeTv.setText("报价时间" + (String)detail.get("OFFERDATE"));

        issueOrderTimeTv.setText("发布时间" + (String)detail.get("REQDATE"));
        addressTv.setText((CharSequence)detail.get("DELIVERY"));

        // The three checks run in order and the first match wins. If none matches, the type text
        // and both caption labels keep their layout values.
        String serialId = ((String) detail.get("SERIESID")).toString();
        Resources res = getResources();
        if (ConstantSerialsBean.getInstance().hasActiveSerialId(serialId)) {
            /** 板卷 普钢*/
            typeTv.setText(res.getString(R.string.n_type_ban));

        } else if (ConstantSerialsBean.getInstance().isPipeSerialId(serialId)) {
            /** 管材 无钢种*/
            typeTv.setText(res.getString(R.string.n_type_guan));
            // Pipe and bar items replace the material and surface captions. Board items keep the
            // captions from the layout.
            materialTipTv.setText(res.getString(R.string.n_material_pinzhong));
            surfaceTipTv.setText(res.getString(R.string.n_surface_caizhi));

        } else if (ConstantSerialsBean.getInstance().isBarSerialId(serialId)) {
            /** 棒材 无钢种*/
            typeTv.setText(res.getString(R.string.n_type_bang));
            materialTipTv.setText(res.getString(R.string.n_material_pinzhong));
            surfaceTipTv.setText(res.getString(R.string.n_surface_caizhi));
        }
    }
    @Override
    public void onConfirm() {
        // Confirming only performs a back press. Nothing is returned to the caller.
        this.onBackPressed();
    }

    @Override
    public void onCancel() {
        /* Do nothing */
    }
}
