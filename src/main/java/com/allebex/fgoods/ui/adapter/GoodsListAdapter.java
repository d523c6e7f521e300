/*
 * Renders each map in the goods list as a recommend_goods_item row of four texts: a spec line, a
 * factory, stock and weight line, a price, and a price-type label whose colours depend on
 * PRICETYPE.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allebex.fgoods.R;

import java.util.List;
import java.util.Map;

public class GoodsListAdapter extends BaseAdapter
{
    private List<Map<String,String>> goods;
    private LayoutInflater inflater;
    private Context context;

    public GoodsListAdapter(Context c, List<Map<String,String>> list)
    {
        goods = list;
        inflater = LayoutInflater.from(c);
        context = c;
    }

    @Override
    public int getCount()
    {
        return goods.size();
    }

    @Override
    public Object getItem(int i)
    {
        return goods.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup vg)
    {
        GoodsItemHolder holder;
        // A new row is inflated on every call and the passed-in view is not reused; the holder set
        // as the tag is never read back here.
        view = inflater.inflate(R.layout.recommend_goods_item, vg, false);

        holder = new GoodsItemHolder();
        holder.seriesText = (TextView) view.findViewById(R.id.xiLieText);
        holder.descriptionText = (TextView) view.findViewById(R.id.miaoShuText);
        holder.priceText = (TextView) view.findViewById(R.id.priceText);
        holder.priceTypeText = (TextView) view.findViewById(R.id.priceLeiXingText);

        view.setTag(holder);

        // Example: MATERIAL M1, SURFACE S, THICK 1.0, REFTHICK 0.98 and WIDTH 1250 give
        // "M1/S,1.0(0.98)*1250*C". A missing key appears as the text null.
        String xilie = goods.get(i).get("MATERIAL") + "/" + goods.get(i).get("SURFACE")
            + "," + goods.get(i).get("THICK") + "(" + goods.get(i).get("REFTHICK") + ")"
            + "*" + goods.get(i).get("WIDTH") + "*C";
        holder.seriesText.setText(xilie);

        // The values are joined with a full-width comma, and the weight ends in the tonne unit.
        String miaoshu = goods.get(i).get("FACTORY")+"，"+goods.get(i).get("STOCK")+"，"+goods.get(i).get("WEIGHT")+"吨";
        holder.descriptionText.setText(miaoshu);

        // PRICETYPE must be present, since equals is called on it. "A" selects the store-price
        // colours and label, and any other value selects the order-price ones.
        if(goods.get(i).get("PRICETYPE").equals("A"))
        {
            holder.priceText.setTextColor(context.getResources().getColor(R.color.store_price));
            holder.priceTypeText.setBackgroundResource(R.color.store_price_back);
            holder.priceTypeText.setText("商城价");
        }
        else
        {
            holder.priceText.setTextColor(context.getResources().getColor(R.color.dinghuo_price_back));
            holder.priceTypeText.setBackgroundResource(R.color.dinghuo_price_back);
            holder.priceTypeText.setText("订货价");
        }
        // The price is shown as stored, after a yuan sign.
        holder.priceText.setText("¥"+goods.get(i).get("PRICE"));

        return view;
    }

    private class GoodsItemHolder
    {
        private TextView seriesText;
        private TextView descriptionText;
        private TextView priceText;
        private TextView priceTypeText;
    }
}
