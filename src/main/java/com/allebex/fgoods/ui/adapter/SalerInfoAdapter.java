/*
 * List adapter that shows seller offers for one requirement, each a string map with price, note,
 * company, credit and contact fields. getView binds a row and tags its confirm and contact buttons
 * with the position for the shared SalerClickListener. That listener writes selectedPosition or
 * phone, which the confirm and call dialog listeners read when a button is pressed. Confirm leads
 * to confirmIntention, and ConfirmOfferCallback handles the reply. All four listeners are built in
 * field initializers and hold this adapter.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.common.utils.parsing.NumberUtils;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.ui.view.fragment.FragmentBuyer;
import com.allebex.fgoods.ui.widget.CustomRatingBar;
import com.allebex.fgoods.ui.widget.RatingBarHelper;

import java.util.List;
import java.util.Map;

public class SalerInfoAdapter extends BaseAdapter {

	private String requireId;
	List<Map<String, String>> items;
	private LayoutInflater inflater;
	Context context;
	/**
	 * Stays -1 until a confirm button is pressed; ConfirmDialogListener indexes items with it.
	 */
	int selectedPosition = -1;
    FragmentBuyer fragment;
    AtyBase activity;
	/**
	 * Raw SUSERTEL of the last contacted row, set by SalerClickListener and dialed by
	 * CallDialogListener.
	 */
	String phone;
	private View.OnClickListener contactClickListener = new SalerClickListener(this);
    DialogInterface.OnClickListener confirmListener = new ConfirmDialogListener(this);
	DialogInterface.OnClickListener cancelListener = new CancelDialogListener(this);
    DialogInterface.OnClickListener callListener = new CallDialogListener(this);

	public SalerInfoAdapter(Context context, List<Map<String, String>> items,
			AtyBase baseActivity, String theRequireId, FragmentBuyer fragment) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.activity = baseActivity;
		this.requireId = theRequireId;
		this.fragment = fragment;
	}

	/**
	 * This constructor leaves fragment null, but ConfirmOfferCallback calls fragment methods on
	 * every success reply, so confirming needs an adapter built with the five-argument
	 * constructor.
	 */
	public SalerInfoAdapter(Context context, List<Map<String, String>> items,
			AtyBase baseActivity, String theRequireId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.activity = baseActivity;
		this.requireId = theRequireId;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, which matches hasStableIds returning false.
		return position;
	}

	@Override
	public boolean hasStableIds() {

		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SalerViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent; the holder caches the views so recycled rows skip
			// findViewById.
			convertView = inflater.inflate(R.layout.list_saler_info_item, null);

			holder = new SalerViewHolder();
			holder.priceText = (TextView) convertView.findViewById(R.id.saler_ssinfo_price_tv);
			holder.noteText = (TextView) convertView.findViewById(R.id.saler_ssinfo_detail_tv);
			holder.companyText = (TextView) convertView.findViewById(R.id.saler_info_company_tv);
			holder.historyText = (TextView) convertView.findViewById(R.id.saler_info_history_tv);
			holder.ratingBar = (CustomRatingBar) convertView.findViewById(R.id.rating_rabar);
			holder.scoreText = ((TextView) convertView.findViewById(R.id.saler_info_rating_score_tv));
			holder.contactText = (TextView) convertView.findViewById(R.id.saler_info_contactman_and_phone);
			holder.confirmLayout = (LinearLayout) convertView.findViewById(R.id.saler_info_confirm_lly);
			holder.contactLayout = (LinearLayout) convertView.findViewById(R.id.saler_info_contact_lly);
			convertView.setTag(holder);
		} else {
			holder = (SalerViewHolder) convertView.getTag();
		}

		holder.priceText.setText(items.get(position).get("PRICE"));
		holder.noteText.setText(items.get(position).get("NOTE"));
		holder.companyText.setText(items.get(position).get("SCOMPANY"));
		// SCREDIT is parsed to an integer for the rating bar and also shown as raw text beside it.
		RatingBarHelper.setRating(context, holder.ratingBar, NumberUtils.parseInteger(items.get(position).get("SCREDIT")),2);
		holder.scoreText.setText(items.get(position).get("SCREDIT"));
		// Missing contact fields show as "null" through concatenation.
		holder.contactText.setText(items.get(position).get("SCONTACT") + "  " + items.get(position).get("SUSERTEL"));
		holder.confirmLayout.setOnClickListener(contactClickListener);
		// Tags are written again on each bind so recycled rows report their current position.
		holder.confirmLayout.setTag(position);
		holder.contactLayout.setOnClickListener(contactClickListener);
		holder.contactLayout.setTag(position);
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean isEmpty() {
		// Always reports non-empty, even when items has no entries, so an AdapterView never
		// switches to its empty view for this adapter.
		return false;
	}

	/**
	 * Sends the confirm request with the offer's OFFERID and the requireId given to the
	 * constructor. With no network it shows a toast and sends nothing; otherwise
	 * ConfirmOfferCallback handles the result.
	 */
	final void confirmIntention(Map<String, String> offerDetail) {
		if (!CommonUtils2.isNetworkAvailable(context)) {
			ToastUtil.show(context, R.string.network_except);
			return;
		}
		HttpRequester hr = HttpRequester.getInstance();
		com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
		params.addBodyParameter("OFFERID", offerDetail.get("OFFERID"));
		params.addBodyParameter("REQUIREID", requireId);
		hr.sendConfirmOffer(params, new ConfirmOfferCallback(this));
	}

    private class SalerViewHolder {
        private TextView priceText = null;
        private TextView noteText = null;
        private TextView extraText = null;
        private TextView companyText = null;
        private TextView historyText = null;
        private TextView contactText = null;
        private TextView scoreText = null;
	    private CustomRatingBar ratingBar;
	    private LinearLayout confirmLayout;
        private LinearLayout contactLayout;
    }
}
