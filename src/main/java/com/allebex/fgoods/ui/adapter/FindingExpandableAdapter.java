/*
 * Expandable list for open find-goods orders. Each group is a map describing one order, and its
 * children are the ItemRecord quotes stored in that map under listBaoJiaInfo. Group rows show the
 * order summary, offer count, delivery, expiry and an expand arrow. Child rows show the
 * highlighted quote price, company and credit rating, with buttons to call the seller or confirm
 * intent. The listener objects created here get the adapter and the positions, and use its
 * package-private fields; a group's more icon opens a positioned popup through showFindingDialog.
 */
package com.allebex.fgoods.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.bean.ItemRecord;
import com.allebex.fgoods.common.utils.parsing.NumberUtils;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.ui.view.fragment.FragmentBuyerTabFindding;
import com.allebex.fgoods.ui.widget.CustomRatingBar;
import com.allebex.fgoods.ui.widget.PinnedHeaderExpandableListView;
import com.allebex.fgoods.ui.widget.RatingBarHelper;

import java.util.List;
import java.util.Map;

public class FindingExpandableAdapter extends BaseExpandableListAdapter {
	String tag = "fooo";

	private LayoutInflater inflater;
	Context context;
	FragmentBuyerTabFindding fragment;
	List<Map<String, Object>> items;
	Dialog dialog;
	/**
	 * Group whose more icon was last tapped, set by GroupMoreClickListener before the popup opens.
	 */
	int groupPosition;
	int childPosition;

	private PinnedHeaderExpandableListView listView;

	public FindingExpandableAdapter(Context context,
			List<Map<String, Object>> items, FragmentBuyerTabFindding fragment,
			PinnedHeaderExpandableListView listView) {
		// context must be an Activity; any other Context makes this cast throw ClassCastException.
		this.inflater = ((Activity) context).getLayoutInflater();
		this.context = context;
		this.items = items;
		this.fragment = fragment;
		this.listView = listView;
	}

	@Override
	public int getGroupCount() {
		return this.items.size();
	}

	@Override
	public int getChildrenCount(int position) {
		// A group without a listBaoJiaInfo entry reports zero children.
		List<ItemRecord> list = (List<ItemRecord>) this.items.get(position)
				.get("listBaoJiaInfo");
		if (list != null) {
			return list.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getGroup(int position) {
		// Negative positions return null instead of throwing, but positions at or beyond the size
		// still throw.
		return (position < 0) ? null : this.items.get(position);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Assumes the group holds a quote list. Groups without one report zero children, so the
		// list view does not request their children.
		return ((List<ItemRecord>) this.items.get(groupPosition).get(
				"listBaoJiaInfo")).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they do not follow an item when the data changes.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.buyer_group_view, parent,
					false);
		}
		View listItemLine = convertView.findViewById(R.id.groupDividerView);
		TextView xiLieText = (TextView) convertView
				.findViewById(R.id.xiLieText);
		TextView contentText = (TextView) convertView
				.findViewById(R.id.content_text);
		TextView addressText = (TextView) convertView
				.findViewById(R.id.address_text);
		TextView yiBaoJiaNum = (TextView) convertView
				.findViewById(R.id.yiBaoJiaNum);
		ImageView rightImg = (ImageView) convertView
				.findViewById(R.id.list_down_img);
		ImageView rightImg1 = (ImageView) convertView
				.findViewById(R.id.more_img_view);
		xiLieText.setText(this.items.get(groupPosition).get("SERIES") + "/"
				+ this.items.get(groupPosition).get("MATERIAL") + "/"
				+ this.items.get(groupPosition).get("SURFACE"));
		contentText.setText((String) this.items.get(groupPosition).get("DETAIL"));
		// OFFERCOUNT must be present. "0" selects the no-offer label, and any other value is shown
		// with a suffix.
		if (this.items.get(groupPosition).get("OFFERCOUNT").toString()
				.equals("0")) {
			yiBaoJiaNum.setText("暂无报价");
		} else {
			yiBaoJiaNum.setText(this.items.get(groupPosition).get("OFFERCOUNT")
					+ "家报价");
		}

		// A DELIVERY that is null or empty leaves only the expiry part. DELIVERY "X" and ENDTIME
		// "Y" give "X交货   Y到期", while an empty DELIVERY gives "Y到期".
		if (this.items.get(groupPosition).get("DELIVERY") != null
				&& !this.items.get(groupPosition).get("DELIVERY").equals("")) {
			addressText.setText((String) this.items.get(groupPosition).get(
					"DELIVERY")
					+ "交货   " + (String) this.items.get(groupPosition).get("ENDTIME")
					+ "到期");
		} else {
			addressText
					.setText((String) this.items.get(groupPosition).get(
							"ENDTIME")
							+ "到期");
		}

		// Groups without quotes always show the right arrow and the plain background, whatever
		// isExpanded is. Only groups with quotes switch to the down arrow and the highlight colour
		// when expanded.
		if (this.items.get(groupPosition).get("listBaoJiaInfo") == null
				|| ((List<ItemRecord>) this.items.get(groupPosition).get(
						"listBaoJiaInfo")).size() == 0) {
			listItemLine.setBackgroundResource(R.color.theme_background);
			rightImg.setImageResource(R.drawable.icon_list_right);
		} else {
			if (isExpanded) {
				listItemLine.setBackgroundResource(R.color.finding_back);
				rightImg.setImageResource(R.drawable.icon_list_down);
			} else {
				listItemLine.setBackgroundResource(R.color.theme_background);
				rightImg.setImageResource(R.drawable.icon_list_right);
			}
		}
		// A new listener is made on each bind so it carries this group's position and row view,
		// and that view becomes the popup anchor.
		rightImg1.setOnClickListener(new GroupMoreClickListener(this,
				groupPosition, convertView));

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLast, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.buyer_child_view, parent,
					false);
		}
		// Read on each bind, so the call and confirm listeners below refer to the group's current
		// list object.
		List<ItemRecord> childList = (List<ItemRecord>) items.get(groupPosition)
				.get("listBaoJiaInfo");
		View listItemLine = convertView.findViewById(R.id.view2);
		TextView gongChaText = (TextView) convertView
				.findViewById(R.id.gongChaText);
		TextView callMaiJia = (TextView) convertView
				.findViewById(R.id.callMaiJia);
		// 星级评定
		CustomRatingBar seat_exchangerating_value = (CustomRatingBar) convertView
				.findViewById(R.id.rating_rabar);
		TextView queDingYiXiang = (TextView) convertView
				.findViewById(R.id.queDingYiXiang);
		TextView companyName = (TextView) convertView
				.findViewById(R.id.companyName);

		// The price is turned into text once so its length can size the colour span.
		String price = "" + ((ItemRecord) childList.get(childPosition)).getPrice();
		String text = "报价 " + price
				+ " " + ((ItemRecord) childList.get(childPosition)).getNote();

		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		ForegroundColorSpan blueSpan = new ForegroundColorSpan(context
				.getResources().getColor(R.color.primary_color));
		int length = price.length();
		// The prefix "报价 " is three characters, so the span starts at 3 and covers just the price.
		// A price of 12.5 gives "报价 12.5 note" with characters 3 to 6 coloured, because the end
		// index 7 is exclusive.
		builder.setSpan(blueSpan, 3, length + 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		gongChaText.setText(builder);
		companyName.setText(((ItemRecord) childList.get(childPosition)).getCompany());
		// Credit is turned into a string and parsed by NumberUtils.parseInteger before it reaches
		// RatingBarHelper.
		RatingBarHelper.setRating(context,
				seat_exchangerating_value,
				NumberUtils.parseInteger(""
						+ ((ItemRecord) childList.get(childPosition)).getCredit()), 2);

		callMaiJia
				.setOnClickListener(new CallSellerClickListener(this,
						childList, childPosition));
		// Only the last child of a group shows the bottom separator; with 3 quotes, only
		// childPosition 2 shows it.
		if (childPosition == childList.size() - 1) {
			listItemLine.setVisibility(View.VISIBLE);
		} else {
			listItemLine.setVisibility(View.GONE);
		}
		queDingYiXiang.setOnClickListener(new ConfirmIntentClickListener(this,
				groupPosition, childPosition));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private View.OnClickListener childClickListener = new DefaultClickListener(
			this);

	class EmptyGroupHolder {
	}

	class EmptyChildHolder {
	}

	/**
	 * Dialog button listeners are built once per adapter, each holding this adapter as its owner.
	 */
	DialogInterface.OnClickListener confirmListener = new CancelFindOrderDialogListener(this);
	DialogInterface.OnClickListener cancelListener = new DismissDialogListener(this);
	DialogInterface.OnClickListener dismissListener = new ConfirmBidDialogListener(this);

	/**
	 * Reuses one dialog per adapter, setting its content view and both row listeners again on
	 * every call so each opening gets fresh listeners. show is skipped when the dialog is already
	 * showing.
	 */
	void showFindingDialog(View view) {
		if (dialog == null) {
			dialog = new Dialog(context, R.style.dialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		dialog.setContentView(R.layout.buyer_finding_dia);
		RelativeLayout rl2 = (RelativeLayout) dialog
				.findViewById(R.id.RelativeLayout2);
		RelativeLayout rl = (RelativeLayout) dialog
				.findViewById(R.id.RelativeLayout1);
		int h1 = rl2.getHeight();
		int h2 = rl.getHeight();
		int he = h1 + h2;
		PrettyLogger.tag(tag).logNoThrowable("fooo he==========" + he, new Object[0]);
		positionDialog(view, dialog);
		rl2.setOnClickListener(new CancelFindOrderClickListener(this));
		rl.setOnClickListener(new ShowRecommendGoodsClickListener(this));
		if (!dialog.isShowing()) {
			dialog.show();
		}

	}

	/**
	 * Same bottom-right anchoring as the expired-order popup, but with a larger offset. A display
	 * height of 1920 and a view top of 1000 give y = 1920 - 1000 - 352 = 568, with x 30 from the
	 * right. fragment must be attached.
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
		PrettyLogger.tag(tag).logNoThrowable(
				"fooo params.height=========" + lp.height, new Object[0]);
		lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		lp.y = mDisplay.getHeight() - location[1] - 352;
		lp.x = 30;
		w.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(true);
	}
}
