/*
 * Adapter for the expired order list, where each row shows series, material and surface plus the
 * detail text, and wires three touch targets. Tapping the row opens a detail screen, and the
 * resend button opens an order-entry screen chosen by the series id. The more icon records the row
 * in selectedPosition and shows a small delete popup placed next to it. DeleteClickListener reads
 * dataList, selectedPosition, deleteDialog, fragment and context straight from this adapter, so
 * those package-private fields are state shared between them.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.allebex.fgoods.common.model.MapHolder;
import com.allebex.fgoods.ui.view.ActivityFillInOrderInfo;
import com.allebex.fgoods.ui.view.ActivityFillInOrderInfoBang;
import com.allebex.fgoods.ui.view.ActivityFillInOrderInfoGuan;
import com.allebex.fgoods.ui.view.AtyBuyerExpireDetail;
import com.allebex.fgoods.ui.view.fragment.FragmentBuyer;
import com.allebex.fgoods.ui.view.fragment.FragmentBuyerTabExpiredandCanceled;

import java.util.List;
import java.util.Map;

public class ExpiredOrderAdapter extends BaseAdapter {
	private String tag = "fooo";

	private LayoutInflater inflater;
	Context context;
	private AtyBase activity;
	/**
	 * Created on first use and reused for every row afterwards, so each adapter has a single
	 * delete popup.
	 */
	Dialog deleteDialog = null;
	/**
	 * Row index of the last more-icon tap. DeleteClickListener reads it at click time, so it must
	 * be set before the popup is shown.
	 */
	int selectedPosition;
	List<Map<String, String>> dataList;
	FragmentBuyerTabExpiredandCanceled fragment;

	public ExpiredOrderAdapter(Context context,
			List<Map<String, String>> dataList, AtyBase activity,
			FragmentBuyerTabExpiredandCanceled fragment) {
		this.context = context;
		this.dataList = dataList;
		this.inflater = LayoutInflater.from(this.context);
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		Log.d("listMap22222", "" + dataList.size());
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {

		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so every view below is filled again and every listener and tag is
		// reset on each call; otherwise a reused row would keep another row's text or position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.yi_shi_xiao_item, parent,
					false);
		}

		/**
		 * 注册列表中item几个按钮的事件
		 */
		RelativeLayout ll;
		TextView bJGS;
		TextView datil;
		ImageView more;
		Button sendAgain;
		ll = (RelativeLayout) convertView
				.findViewById(R.id.be_item_click_lly);
		bJGS = (TextView) convertView.findViewById(R.id.be_material_surface_tv);
		sendAgain = (Button) convertView.findViewById(R.id.be_send_again);
		datil = (TextView) convertView.findViewById(R.id.be_detail_tv);
		more = (ImageView) convertView.findViewById(R.id.more_img);
		Log.d("listMap", "" + dataList.size());
		bJGS.setText(dataList.get(position).get("SERIES") + "/"
				+ dataList.get(position).get("MATERIAL") + "/"
				+ dataList.get(position).get("SURFACE"));

		// DETAIL must be present. Newlines are replaced with spaces, so "a\nb" is shown as "a b".
		datil.setText(dataList.get(position).get("DETAIL")
				.replaceAll("\n", " "));

		ll.setOnClickListener(itemClickListener);
		// One shared listener serves every row, so the position travels in the view's tag, and
		// ItemClickListener reads it back with Integer.valueOf.
		ll.setTag(position);

		sendAgain.setOnClickListener(itemClickListener);
		sendAgain.setTag(position);

		more.setOnClickListener(itemClickListener);
		more.setTag(position);
		
		// A view holds one click listener, so the more icon ends up with this one. It records this
		// row and anchors the popup on the recycled row view.
		more.setOnClickListener(new MoreClickListener(this, position,
				convertView));
		
		return convertView;
	}

	/**
	 * Picks the order-entry screen by the SERIESID value, checked in order: active series first,
	 * then pipe, then bar. An id matching none of them starts nothing. Each screen gets the row as
	 * a MapHolder plus is_send_again 0, and the request code 2, 18 or 19 lets the result handler
	 * tell them apart.
	 */
	void startFillInOrder(int position) {
		MapHolder mh = new MapHolder();
		Map<String, String> map = dataList.get(position);
		mh.setEntries(map);

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		if (ConstantSerialsBean.getInstance().hasActiveSerialId(
				map.get("SERIESID"))) {

			bundle.putSerializable("intent_arg_bean_map", mh);
			bundle.putInt("is_send_again", 0);
			intent.setClass(activity, ActivityFillInOrderInfo.class);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 2);
		} else if (ConstantSerialsBean.getInstance().isPipeSerialId(
				map.get("SERIESID"))) {

			bundle.putSerializable("intent_arg_bean_map", mh);
			bundle.putInt("is_send_again", 0);
			intent.setClass(activity, ActivityFillInOrderInfoGuan.class);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 18);
		} else if (ConstantSerialsBean.getInstance().isBarSerialId(
				map.get("SERIESID"))) {

			bundle.putSerializable("intent_arg_bean_map", mh);
			bundle.putInt("is_send_again", 0);
			intent.setClass(activity, ActivityFillInOrderInfoBang.class);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 19);
		}
	}

	/**
	 * Passes the row under the same intent_arg_bean_map key that startFillInOrder uses, and starts
	 * the detail screen with request code 12.
	 */
	final void openExpireDetail(int position) {
		MapHolder mh = new MapHolder();
		mh.setEntries(dataList.get(position));
		Bundle bundle = new Bundle();
		bundle.putSerializable("intent_arg_bean_map", mh);
		Intent intent = new Intent();
		intent.setClass(activity, AtyBuyerExpireDetail.class);
		intent.putExtras(bundle);

		// The cast requires fragment.getParentFragment() to return a FragmentBuyer, otherwise it throws
		// ClassCastException.
		FragmentBuyer parent = (FragmentBuyer) fragment.getParentFragment();
		parent.setIgnoreTabSelect(true);
		activity.startActivityForResult(intent, 12);
	}

	private View.OnClickListener itemClickListener = new ItemClickListener(this);

	/**
	 * The content view and the delete listener are set again on every call, so the reused dialog
	 * starts from a fresh layout. show is skipped when the dialog is already on screen.
	 */
	void showDeleteDialog(View view) {
		if (deleteDialog == null) {
			deleteDialog = new Dialog(context, R.style.dialog);
			deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		deleteDialog.setContentView(R.layout.buyer_suc_dia);
		RelativeLayout rl = (RelativeLayout) deleteDialog
				.findViewById(R.id.RelativeLayout1);
		TextView del = (TextView) deleteDialog
				.findViewById(R.id.text1);
		del.setText("删除");
		// Placed relative to the tapped row before it is shown.
		positionDialog(view, deleteDialog);
		rl.setOnClickListener(new DeleteClickListener(this));
		if (!deleteDialog.isShowing()) {
			deleteDialog.show();
		}
	}

	/**
	 * Anchors the dialog from the screen's bottom-right corner, with x set to 30 from the right
	 * edge and y measured up from the bottom. A display height of 1920 and a view top of 1000 give
	 * y = 1920 - 1000 - 256 = 664. fragment must be attached, since getActivity is dereferenced.
	 */
	public void positionDialog(View v, Dialog dialog) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		DisplayMetrics dm = new DisplayMetrics();
		Display mDisplay = fragment.getActivity()
				.getWindowManager().getDefaultDisplay();
		mDisplay.getMetrics(dm);
		Window w = dialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		lp.y = mDisplay.getHeight() - location[1] - 256;
		lp.x = 30;
		w.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(true);
	}
}
