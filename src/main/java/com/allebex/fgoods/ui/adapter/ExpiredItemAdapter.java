/*
 * List adapter for expired or cancelled requirement rows, each a string map with keys such as
 * SERIES, DETAIL and REQUIREID. getView binds a row and tags its clickable views with the row
 * position, which ExpiredItemClickListener reads back to open the detail screen or reopen the
 * order form. The more icon gets an ExpiredItemMoreClickListener built with the row position and
 * view. showDeleteDialog reuses one Dialog, places it above an anchor and wires
 * ExpiredItemDeleteClickListener, which reads selectedPosition. Screens start through
 * startActivityForResult on the host activity.
 */
package com.allebex.fgoods.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.base.adapter.DataListAdapter;
import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.allebex.fgoods.common.model.MapHolder;
import com.allebex.fgoods.ui.view.ActivityFillInOrderInfo;
import com.allebex.fgoods.ui.view.ActivityFillInOrderInfoBang;
import com.allebex.fgoods.ui.view.ActivityFillInOrderInfoGuan;
import com.allebex.fgoods.ui.view.AtyBuyerExpireDetail;
import com.allebex.fgoods.ui.view.fragment.FragmentBuyer;
import com.allebex.fgoods.ui.view.fragment.FragmentBuyerTabExpiredandCanceled;

import java.util.ArrayList;
import java.util.Map;

public class ExpiredItemAdapter extends DataListAdapter<Map<String,String>> {
	private String placeholder="fooo";
    FragmentBuyerTabExpiredandCanceled fragment;
    private AtyBase activity;
    /**
     * Created on the first showDeleteDialog call and reused after that;
     * ExpiredItemDeleteClickListener dismisses it, so it must exist before that listener runs.
     */
    Dialog dialog = null;
    /**
     * Written by ExpiredItemMoreClickListener before the delete dialog opens. ExpiredItemDeleteClickListener reads it
     * on confirm.
     */
    int selectedPosition;
    /**
     * One shared listener serves every row and tells rows apart by the position tag that getView
     * sets.
     */
    private View.OnClickListener itemClickListener = new ExpiredItemClickListener(this);
    private LayoutInflater inflater;

	public ExpiredItemAdapter(Context context, ArrayList<Map<String,String>> list,AtyBase baseActivity,FragmentBuyerTabExpiredandCanceled fragment) {
		super(context, list);
		inflater = LayoutInflater.from(this.context);
        this.activity=baseActivity;
        this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ExpiredViewHolder holder;
		// Holder pattern: a new row inflates and caches its views once, and a recycled row reuses
		// the cached holder, so every field below must be bound again for the new position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.yi_shi_xiao_item, parent, false);

			holder = new ExpiredViewHolder();
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.be_item_click_lly);
			holder.materialText = (TextView) convertView.findViewById(R.id.be_material_surface_tv);
			holder.detailText = (TextView) convertView.findViewById(R.id.be_detail_tv);
			holder.resendButton = (Button) convertView.findViewById(R.id.be_send_again);
			holder.moreImage = (ImageView) convertView.findViewById(R.id.more_img);
			convertView.setTag(holder);
		} else {
			holder = (ExpiredViewHolder) convertView.getTag();
		}
		Log.d("mList",""+items.size());
		// String concatenation turns a missing key into "null", for example "S1/null/X".
		holder.materialText.setText(items.get(position).get("SERIES") + "/" + items.get(position).get("MATERIAL") + "/" + items.get(position).get("SURFACE"));
		// Newlines become spaces so the detail stays on one line; a missing DETAIL key makes
		// replaceAll throw.
		holder.detailText.setText(items.get(position).get("DETAIL").replaceAll("\n"," "));
		holder.itemLayout.setOnClickListener(itemClickListener);
		// Tags are set on every bind because a recycled view still carries the previous row's
		// position.
		holder.itemLayout.setTag(position);
		holder.resendButton.setOnClickListener(itemClickListener);
		holder.resendButton.setTag(position);
		holder.moreImage.setOnClickListener(itemClickListener);
		holder.moreImage.setTag(position);

		// This replaces the shared listener set just above, so the more icon's clicks go to
		// ExpiredItemMoreClickListener with this row's position and view.
		holder.moreImage.setOnClickListener(new ExpiredItemMoreClickListener(this,position,convertView));
		return convertView;
	}

    private class ExpiredViewHolder {
        private RelativeLayout itemLayout;
        private TextView detailText;
        private Button resendButton;
        private ImageView moreImage;
        private TextView materialText;
	}

	/**
	 * Reopens the order form prefilled with the row's map and picks the form by SERIESID, checking
	 * active series first, then pipe, then bar, with request codes 2, 18 and 19; an id that
	 * matches none starts nothing.
	 */
	void startEditOrder(int position) {
        MapHolder mapHolderBean = new MapHolder();
		Map<String,String> oldItem = items.get(position);
        mapHolderBean.setEntries(oldItem);
		Intent intent = new Intent();
		Bundle bd = new Bundle();
        if (ConstantSerialsBean.getInstance().hasActiveSerialId(oldItem.get("SERIESID"))) {
            bd.putSerializable("intent_arg_bean_map", mapHolderBean);
            bd.putInt("is_send_again",0);
            intent.setClass(activity, ActivityFillInOrderInfo.class);
            intent.putExtras(bd);
            activity.startActivityForResult(intent, 2);
        } else if (ConstantSerialsBean.getInstance().isPipeSerialId(oldItem.get("SERIESID"))) {
            bd.putSerializable("intent_arg_bean_map", mapHolderBean);
            bd.putInt("is_send_again",0);
            intent.setClass(activity, ActivityFillInOrderInfoGuan.class);
            intent.putExtras(bd);
            activity.startActivityForResult(intent, 18);
        }else if(ConstantSerialsBean.getInstance().isBarSerialId(oldItem.get("SERIESID"))){
            bd.putSerializable("intent_arg_bean_map", mapHolderBean);
            bd.putInt("is_send_again",0);
            intent.setClass(activity, ActivityFillInOrderInfoBang.class);
            intent.putExtras(bd);
            activity.startActivityForResult(intent, 19);
        }
    }

    /**
     * Opens the expired-order detail screen with request code 12. Before that, it tells the
     * FragmentBuyer returned by fragment.initData() to ignore its next tab selection; if that
     * value is not a FragmentBuyer, the cast throws.
     */
    final void showExpiredDetail(int position) {
        MapHolder mapHolderBean = new MapHolder();
		mapHolderBean.setEntries(items.get(position));
		Bundle bd = new Bundle();
		bd.putSerializable("intent_arg_bean_map", mapHolderBean);
		Intent intent = new Intent();
		intent.setClass(activity, AtyBuyerExpireDetail.class);
		intent.putExtras(bd);
		((FragmentBuyer) (fragment.initData())).setIgnoreTabSelect(true);
		activity.startActivityForResult(intent,12);
	}

    /**
     * Content is set again on each call, so the delete listener goes onto freshly inflated views;
     * show is skipped when the dialog is already visible.
     */
    void showDeleteDialog(View view) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        dialog.setContentView(R.layout.buyer_suc_dia);
        RelativeLayout sureLL = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
		TextView tv = (TextView) dialog.findViewById(R.id.text1);
		tv.setText("删除");
        positionDialog(view, dialog);
        sureLL.setOnClickListener(new ExpiredItemDeleteClickListener(this));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

	// Places the dialog at the bottom-right, just above the anchor view
	public void positionDialog(View mAnchor, Dialog mDialog){
		int[] lo = new int[2];
		mAnchor.getLocationOnScreen(lo);

		DisplayMetrics dm = new DisplayMetrics();
		Display dlay = fragment.getActivity().getWindowManager().getDefaultDisplay();
		dlay.getMetrics(dm);
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		// With BOTTOM|RIGHT gravity, y counts up from the bottom edge and x in from the right
		// edge. For a display height of 1920 and an anchor top at 1200, y = 1920 - 1200 - 256 =
		// 464.
		lp.y = dlay.getHeight() - lo[1] - 256;
		lp.x = 30;
		mDialog.getWindow().setAttributes(lp);
		mDialog.setCanceledOnTouchOutside(true);

	}


}
