/*
 * Shows a list of StringPair items, each in a row with two text views. A null list counts as
 * empty, since getCount returns 0 and getItem returns null for it.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.ui.model.StringPair;

import java.util.List;

public class LeftListAdapter extends BaseAdapter {

    private Context context;
    private List<StringPair> items;


    public LeftListAdapter(Context context, List<StringPair> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled row reuses the holder stored in its tag, so the two views are looked up once
        // per inflated row.
        if( convertView == null ) {
            holder = new ViewHolder();
            // Inflated with a null parent, so layout params on the row's root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_left_item, null);
            holder.primaryView = (TextView) convertView.findViewById(R.id.left_container_textview0);
            holder.secondaryView = (TextView) convertView.findViewById(R.id.left_container_textview1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The pair is shown reversed: a pair with first "A" and second "B" puts "B" in
        // left_container_textview0 and "A" in left_container_textview1.
        holder.primaryView.setText(items.get(position).getSecond());
        holder.secondaryView.setText(items.get(position).getFirst());

        return convertView;
    }

    static class ViewHolder {
        TextView primaryView;
        TextView secondaryView;
    }

}
