/*
 * Binds the seller's won orders, one string map per row, and gives five row views their own click
 * listeners. Each getView call creates new listeners that capture the position and this adapter,
 * and they read context, list, fragment and TAG from it directly. buildInfoJson and dialPhone are
 * helpers those listeners call to build analytics data and open the dialer. Clicks that start
 * screens need the three-argument constructor, because the listeners cast and use fragment.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.fgoods.R;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SalerSucListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    /**
     * Held by reference. Listeners read it at click time, using the position they captured at bind
     * time.
     */
    List<Map<String, String>> list;
    /**
     * SucPhoneClickListener uses this as its logging tag.
     */
    String TAG = "AdapterSalerSucList";
    /**
     * Stays null when the two-argument constructor is used.
     */
    Fragment fragment;

    public SalerSucListAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public SalerSucListAdapter(Context context, List<Map<String, String>> list, Fragment fragment) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.fragment = fragment;
    }

    /**
     * Caches a row's child views so lookups happen only when the row is inflated.
     */
    private class SucViewHolder {

        private LinearLayout layout;
        private TextView modelText;
        private TextView detailText;
        private TextView companyText;
        private ImageButton contactButton;
        private LinearLayout phoneLayout;
        private TextView contactText;
        private TextView myPriceText;
        private LinearLayout myPriceLayout;
    }

    /**
     * Registration is passed to BaseAdapter, so notifyDataSetChanged() reaches the attached list.
     */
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
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SucViewHolder holder;
        if (convertView == null) {

            // A null parent means layout params on the item layout's root are ignored.
            convertView = this.inflater.inflate(
                    R.layout.list_saler_suc_item, null);

            holder = new SucViewHolder();

            holder.layout = (LinearLayout) convertView
                    .findViewById(R.id.saler_suc_list_item_click_ly);
            holder.modelText = (TextView) convertView
                    .findViewById(R.id.saler_suc_list_item_model_tv);
            holder.detailText = (TextView) convertView
                    .findViewById(R.id.saler_suc_list_item_detail_tv);
            holder.companyText = (TextView) convertView
                    .findViewById(R.id.saler_suc_list_item_company_name_tv);
            holder.contactButton = (ImageButton) convertView
                    .findViewById(R.id.saler_suc_list_item_contact_buyer);
            holder.phoneLayout = (LinearLayout) convertView
                    .findViewById(R.id.saler_suc_list_item_phone_ly);
            holder.contactText = (TextView) convertView
                    .findViewById(R.id.saler_suc_list_item_buyer_contact_tv);
            holder.myPriceText = (TextView) convertView
                    .findViewById(R.id.saler_suc_list_item_myprice);
            holder.myPriceLayout=(LinearLayout)convertView
                    .findViewById(R.id.saler_suc_list_item_myprice_ly);

            convertView.setTag(holder);

        } else {
            holder = (SucViewHolder) convertView.getTag();
        }
        // Rows are skipped when the list is empty or the row map is null, which leaves a recycled
        // row's old content and listeners in place.
        if (list != null && list.size() > 0
                && list.get(position % list.size()) != null) {
            Map<String, String> currentItem = list.get(position
                    % list.size());
            holder.modelText.setText(currentItem.get("SERIES") + "/"
                    + currentItem.get("MATERIAL")+"/"+currentItem.get("SURFACE"));
            holder.detailText.setText(currentItem.get(
                    "DETAIL").replaceAll("\n", " "));
            holder.companyText.setText(currentItem.get("BCOMPANY"));
            holder.contactText.setText(currentItem.get("BCONTACT"));
            holder.myPriceText.setText(currentItem.get("PRICE"));

            // The buyer's phone number is stored as the button's tag, but the phone listener reads
            // BUSERTEL from the list instead.
            holder.contactButton.setTag(currentItem.get("BUSERTEL"));

            // The row layout and the price area both open the detail screen, and the contact
            // button dials the buyer.
            holder.layout.setOnClickListener(new SucItemClickListener(this, position));
            holder.myPriceLayout.setOnClickListener(new SucPriceClickListener(this, position));
            holder.contactButton.setOnClickListener(new SucPhoneClickListener(this, position));
            holder.contactText.setOnClickListener(new GrabOrderClickListener(this, position));
            holder.companyText.setOnClickListener(new ContactBuyerClickListener(this, position));
        }

        return convertView;
    }

    /**
     * Builds the analytics payload for row i. It does not wrap i by modulo, so i must be a valid
     * index. Fields are joined with commas and a missing key appears as null; for example, PRICE
     * 100 with no NOTE gives "100,null".
     */
    final JSONObject buildInfoJson(int i) {
        JSONObject object = new JSONObject();
        try {
            object.put("找货发布时间", "");
            object.put("找货单信息", list.get(i).get("SERIES") + "," + list.get(i).get("MATERIAL") + "," + list.get(i).get("SURFACE") + "," + list.get(i).get("DETAIL") + "," + list.get(i).get("DELIVERY"));
            object.put("买家信息", list.get(i).get("BCOMPANY") + "," + list.get(i).get("BCONTACT")+","+list.get(i).get("BUSERTEL"));
            object.put("报价信息", list.get(i).get("PRICE")+","+list.get(i).get("NOTE"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public int getItemViewType(int position) {
        // With a single view type, any recycled row fits any position.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed.
     */
    final void dialPhone(String phone, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    private void recycle() {
        ;
    }

    private void doNothing() {
        ;
    }
}
