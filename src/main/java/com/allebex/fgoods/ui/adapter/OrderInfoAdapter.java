/*
 * Lists orders in a ListView, each order a map of string fields keyed by names such as SERIES,
 * MATERIAL, SURFACE, ENDTIME, DETAIL and BCOMPANY. getView inflates a row only when none is
 * recycled and caches its views in a holder stored as the row's tag. On every call it rewrites the
 * texts from the map at that position. Each row's button is given the row's map as its tag, and
 * one BidButtonClickListener built with this adapter handles clicks for all rows. The adapter
 * reports a single view type.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.ui.view.MainActivity;

import java.util.List;
import java.util.Map;

/**
 * 功能:订单信息的适配器
 */
public class OrderInfoAdapter extends BaseAdapter {

  Context context;
  private LayoutInflater inflater;
  /**
   * Backing data used as given: count, item lookup and row text all read this list by position, so
   * it must be non-null.
   */
  private List<Map<String, String>> items;
  //activity是MainActivity的对象
  MainActivity activity;

  public OrderInfoAdapter(Context context, List<Map<String, String>> items,
      MainActivity activity) {
    this.context = context;
    inflater = LayoutInflater.from(this.context);
    this.items = items;
    this.activity = activity;
  }

  @Override public void registerDataSetObserver(DataSetObserver dataSetObserver) {
    super.registerDataSetObserver(dataSetObserver);
  }

  @Override public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
    super.unregisterDataSetObserver(dataSetObserver);
  }

  @Override public int getCount() {
    return items.size();
  }

  @Override public Object getItem(int i) {
    return items.get(i);
  }

  /**
   * Ids are just positions, which is why hasStableIds returns false.
   */
  @Override public long getItemId(int i) {
    return i;
  }

  @Override public boolean hasStableIds() {
    return false;
  }

  @Override public View getView(int i, View view, ViewGroup viewGroup) {
    OrderInfoHolder holder = null;
    // A recycled row already carries its holder, so findViewById only runs for newly inflated
    // rows.
    if (view == null) {
      // Inflated with a null parent, so the inflater does not apply the item root's layout params.
      view = inflater.inflate(R.layout.list_order_info_item, null);
      holder = new OrderInfoHolder();
      //绑定各个view的id
      holder.modelText = (TextView) view.findViewById(R.id.browse_list_model_tv);
      holder.downtimeText = (TextView) view.findViewById(R.id.browse_list_downtime_tv);
      holder.detailText = (TextView) view.findViewById(R.id.browse_list_orderdetail_t);
      holder.companyText = (TextView) view.findViewById(R.id.browse_list_buyre_name_tv);
      holder.getButton = (Button) view.findViewById(R.id.browse_list_get_bt);
      view.setTag(holder);
    } else {
      holder = (OrderInfoHolder) view.getTag();
    }
    //设置item的各个view的值为相应的map中的值
    Map<String, String> item = items.get(i);

    // Example: SERIES A, MATERIAL B and SURFACE C show as A/B/C; a missing key shows as the text
    // null.
    holder.modelText.setText(item.get("SERIES")
        + "/"
        + item.get("MATERIAL")
        + "/"
        + item.get("SURFACE"));
    holder.downtimeText.setText(item.get("ENDTIME") + " 到期");
    holder.detailText.setText(item.get("DETAIL"));
    holder.companyText.setText(item.get("BCOMPANY"));
    holder.getButton.setOnClickListener(clickListener);
    // Every row uses the same listener instance; only this tag, the row's order, differs
    // between rows.
    holder.getButton.setTag(item);
    return view;
  }

  @Override public int getItemViewType(int i) {
    return 0;
  }

  @Override public int getViewTypeCount() {
    return 1;
  }

  /**
   * Reports non-empty even when items has no entries.
   */
  @Override public boolean isEmpty() {
    return false;
  }

  /**
   * 各个view的组合类
   */
  private class OrderInfoHolder {
    private TextView modelText;
    private TextView downtimeText;
    private TextView detailText;
    private TextView companyText;
    private Button getButton;
  }

  /**
   * Field initializers run before the constructor body, so the listener receives this adapter
   * before context, items and activity are assigned.
   */
  private View.OnClickListener clickListener = new BidButtonClickListener(this);
}
