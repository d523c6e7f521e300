/*
 * Binds a list of string maps to rows of the seller bidding list, one map per row. getView reuses
 * recycled rows through a view holder stored as each row's tag. It fills the model, deadline,
 * detail, delivery address and rating from map keys. It then attaches new row and bid-button
 * listeners that keep a reference back to this adapter. Those listeners read context, list and
 * fragment directly, so clicks need the fragment supplied through the three-argument constructor.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.parsing.NumberUtils;
import com.allebex.fgoods.ui.widget.CustomRatingBar;
import com.allebex.fgoods.ui.widget.RatingBarHelper;

import java.util.List;
import java.util.Map;

/**
 * 商家竞标列表的逻辑实现
 */
public class BiddingListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    /**
     * This is the list object the caller passed in, held by reference. Listeners in this package
     * read rows from it when a click happens.
     */
    List<Map<String, String>> list;
    private static final String TAG = "AdapterSalerBiddingList";

    /**
     * Null when the two-argument constructor is used; the click listeners call
     * startActivityForResult on it.
     */
    Fragment fragment;


    public BiddingListAdapter(Context context, List<Map<String, String>> list,
                              Fragment fragment) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.fragment = fragment;
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    private class BiddingViewHolder {
        private LinearLayout layout;
        private TextView modelText;
        private Button bidButton;//报价
        private TextView downcounterText;//倒计时
        private TextView orderDetailText;//找货要求
        private TextView addressText;//送货地址
        private com.allebex.fgoods.ui.widget.CustomRatingBar ratingBar;
    }


    public BiddingListAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    //注册obsever的时候会调用此函数
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    //删除obsever的时候会调用此函数
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);

    }

    /**
     * Observers registered above are passed to the base adapter, so notifyDataSetChanged() refreshes
     * the attached list. The count is read from list whenever the list view asks.
     */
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
        // The position serves as the id, which is why hasStableIds reports false.
        return position;
    }

    //item的id不稳定
    @Override
    public boolean hasStableIds() {
        return false;
    }




    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BiddingViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means layout params on the root of the item layout are
            // not applied.
            convertView = inflater.inflate(R.layout.list_saler_bidding_item, null);
            holder = new BiddingViewHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.saler_bidding_click_ly);
            holder.bidButton = (Button) convertView.findViewById(R.id.saler_bidding_bid_bt);
            holder.modelText = (TextView) convertView.findViewById(R.id.saler_bidding_list_model_tv);
            holder.downcounterText = (TextView) convertView.findViewById(R.id.salerbidding_downcounter_tv);
            holder.orderDetailText = (TextView) convertView.findViewById(R.id.saler_bidding_orderdetail_tv);
            holder.ratingBar = (CustomRatingBar) convertView.findViewById(R.id.saler_bidding_rating_rabar);
            holder.addressText = (TextView) convertView.findViewById(R.id.address_text);
            convertView.setTag(holder);
        }
        else {
            holder = (BiddingViewHolder) convertView.getTag();
        }

        // Skips binding when the list is null or empty or the row map is null; in that case a
        // recycled row keeps whatever it showed before.
        if (list!=null && list.size()>0 && list.get(position%list.size())!=null) {
            holder.modelText.setText(list.get(position%list.size()).get("SERIES") + "/"
                    + list.get(position%list.size()).get("MATERIAL") + "/"
                    + list.get(position%list.size()).get("SURFACE"));

            holder.downcounterText.setText(list.get(position%list.size()).get("ENDTIME") + " 到期");
            // DETAIL and DELIVERY must be present in the map, because methods are called on their
            // values directly. Newlines in DETAIL become spaces.
            holder.orderDetailText.setText(list.get(position%list.size()).get("DETAIL").replaceAll("\n", " "));
            // An empty DELIVERY hides the address line. Any other value is shown with the delivery
            // suffix appended.
            if (list.get(position%list.size()).get("DELIVERY").equals("")) {
                holder.addressText.setVisibility(View.GONE);
            }
            else {
                holder.addressText.setVisibility(View.VISIBLE);
                holder.addressText.setText(list.get(position%list.size()).get("DELIVERY") + "交货");
            }

            // BCREDIT arrives as text and is parsed to an integer before it is passed to the
            // rating helper.
            RatingBarHelper.setRating(context, holder.ratingBar,
                    NumberUtils.parseInteger(list.get(position%list.size()).get("BCREDIT")), 1);

            // New listeners are created on every bind because a recycled row can show a different
            // position; each listener captures the position this call was given.
            holder.layout.setOnClickListener(new BiddingItemClickListener(this, position));
            holder.bidButton.setOnClickListener(new BiddingBidClickListener(this, position));
        }
        return convertView;
    }


    //只有一种item类型
    @Override
    public int getItemViewType(int position) {
        // With only one view type, any recycled view can be reused for any position.
        return 0;
    }

    //有几种类型的item
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    //始终返回false
    @Override
    public boolean isEmpty() {
        return false;
    }

}
