/*
 * Shows each ProductInfo as one layout_right_item row of fourteen TextViews, filled from fourteen
 * getters in a fixed order. getView reuses a recycled row through the RightItemHolder stored in
 * its tag and sets every text. applyTextColors then colours the cells: numeric columns are judged
 * against the getExtra value shown in column 13, text columns turn yellow, and "--" marks an empty
 * cell.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.ui.model.ProductInfo;

import java.util.List;

public class RightItemAdapter extends BaseAdapter
{
    /**
     * Used to inflate rows and to resolve colour resources.
     */
    private Context context;

	/**
	 * Held as passed, since assignment does not copy it; it may be null, which getCount and
	 * getItem treat as empty.
	 */
	List<ProductInfo> items;

    public RightItemAdapter(Context context, List<ProductInfo> priceDataBean) {
        this.context = context;
		this.items = priceDataBean;
    }

    @Override
    public int getCount() {
		// Returning zero rows for a null list means getView, which reads items without a null
		// check, is never asked for a row.
		if(items!=null){
			return items.size();
		}else{
			return 0;
		}
    }

    @Override
    public Object getItem(int arg0) {
		// Returns null for a null list; an out-of-range position throws from List.get.
		if(items!=null){
			return items.get(arg0);
		}else{
			return null;
		}
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView,ViewGroup parent) {
        LayoutInflater mInflater=LayoutInflater.from(context);
        RightItemHolder rightHolder = null;
        // A fresh row is inflated and its fourteen views are looked up once; a recycled row brings
        // its holder in the tag, so findViewById is not repeated.
        if (convertView == null) 
        {
            rightHolder = new RightItemHolder();
           
            // Inflated with a null parent, so any layout_ attributes on the row root are ignored.
            convertView = mInflater.inflate(R.layout.layout_right_item, null);
            
            rightHolder.column0 = (TextView) convertView.findViewById(R.id.right_item_textview0);
            rightHolder.column1 = (TextView) convertView.findViewById(R.id.right_item_textview1);
            rightHolder.column2 = (TextView) convertView.findViewById(R.id.right_item_textview2);
            rightHolder.column3 = (TextView) convertView.findViewById(R.id.right_item_textview3);
            rightHolder.column4 = (TextView) convertView.findViewById(R.id.right_item_textview4);
            rightHolder.column5 = (TextView) convertView.findViewById(R.id.right_item_textview5);
            rightHolder.column6 = (TextView) convertView.findViewById(R.id.right_item_textview6);
			rightHolder.column7 = (TextView) convertView.findViewById(R.id.right_item_textview7);
			rightHolder.column8 = (TextView) convertView.findViewById(R.id.right_item_textview8);
			rightHolder.column9 = (TextView) convertView.findViewById(R.id.right_item_textview9);
			rightHolder.column10 = (TextView) convertView.findViewById(R.id.right_item_textview10);
			rightHolder.column11 = (TextView) convertView.findViewById(R.id.right_item_textview11);
			rightHolder.column12 = (TextView) convertView.findViewById(R.id.right_item_textview12);
			rightHolder.column13 = (TextView) convertView.findViewById(R.id.right_item_textview13);

			convertView.setTag(rightHolder);
        }
        else 
        {
        	// Assumes every recycled view came from this adapter, because the cast needs a
        	// RightItemHolder tag.
        	rightHolder = (RightItemHolder)convertView.getTag();
        }
        
        // Every getter must return a non-null String, because the value is displayed here and, in
        // applyTextColors, compared with equals or parsed as a float.
        rightHolder.column0.setText(items.get(position).getId());
		rightHolder.column1.setText(items.get(position).getTitle());
		rightHolder.column2.setText(items.get(position).getPrice());
		rightHolder.column3.setText(items.get(position).getDescription());
		rightHolder.column4.setText(items.get(position).getStatus());
		rightHolder.column5.setText(items.get(position).getImageUrl());
		rightHolder.column6.setText(items.get(position).getCategory());
		rightHolder.column7.setText(items.get(position).getAddress());
		rightHolder.column8.setText(items.get(position).getPhone());
		rightHolder.column9.setText(items.get(position).getCreateTime());
		rightHolder.column10.setText(items.get(position).getUpdateTime());
		rightHolder.column11.setText(items.get(position).getRemark());
		rightHolder.column12.setText(items.get(position).getOwner());
		rightHolder.column13.setText(items.get(position).getExtra());
		// Column 13 holds the reference value that the other columns are compared with, so it is
		// always white.
		rightHolder.column13.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));

		// Colours are set on every call, and each branch below sets a colour, so a recycled row
		// never keeps the previous item's colours.
		applyTextColors(rightHolder, position);
        return convertView;
    }

	/**
	 * Value columns turn red above, green below and white equal to column 13;
	 * the other filled columns turn yellow; "--" stays white.
	 */
	private void applyTextColors( RightItemHolder holder, int position )
	{
		// The "--" test comes first because Float.parseFloat throws NumberFormatException on it.
		if (items.get(position).getId().equals("--"))
		{
			holder.column0.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
			holder.column1.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
			holder.column2.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
		}
		else
		{
			// Example: id "12.5" with extra "12.0" gives 0.5, so columns 0 to 2 turn red; id "11"
			// gives -1.0 and turns them green. Once the id is not "--", extra must also parse as a
			// float.
			if (Float.parseFloat(items.get(position).getId()) - Float.parseFloat(items.get(position).getExtra()) > 0)
			{
				holder.column0.setTextColor(ContextCompat.getColor(context, R.color.order_red_color));
				holder.column1.setTextColor(ContextCompat.getColor(context, R.color.order_red_color));
				holder.column2.setTextColor(ContextCompat.getColor(context, R.color.order_red_color));
			}
			else if (Float.parseFloat(items.get(position).getId()) - Float.parseFloat(items.get(position).getExtra()) == 0)
			{
				holder.column0.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
				holder.column1.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
				holder.column2.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
			}
			else
			{
				holder.column0.setTextColor(ContextCompat.getColor(context, R.color.order_green_color));
				holder.column1.setTextColor(ContextCompat.getColor(context, R.color.order_green_color));
				holder.column2.setTextColor(ContextCompat.getColor(context, R.color.order_green_color));
			}
		}  
		
		// Column 3 is only checked for "--"; any other text, numeric or not, turns yellow.
		if (items.get(position).getDescription().equals("--"))
		{
			holder.column3.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
		}
		else
		{
			holder.column3.setTextColor(ContextCompat.getColor(context, R.color.order_yellow_color));
		}
		
		// Status uses the same three-way rule as the id but colours only its own cell, column 4.
		if (items.get(position).getStatus().equals("--"))
		{
			holder.column4.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
		}
		else
		{
			// Example: status "8" with extra "10" gives -2.0, so column 4 turns green.
			if (Float.parseFloat(items.get(position).getStatus()) - Float.parseFloat(items.get(position).getExtra()) > 0)
			{
				holder.column4.setTextColor(ContextCompat.getColor(context, R.color.order_red_color));
			}
			else if (Float.parseFloat(items.get(position).getStatus()) - Float.parseFloat(items.get(position).getExtra()) == 0)
			{
				holder.column4.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
			}
			else
			{
				holder.column4.setTextColor(ContextCompat.getColor(context, R.color.order_green_color));
			}
		}
		
		// The image-url getter is parsed as a number here, so column 5 must hold a numeric string
		// or "--".
		if (items.get(position).getImageUrl().equals("--"))
		{
			holder.column5.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
		}
		else
		{
			if (Float.parseFloat(items.get(position).getImageUrl()) - Float.parseFloat(items.get(position).getExtra()) > 0)
			{
				holder.column5.setTextColor(ContextCompat.getColor(context, R.color.order_red_color));
			}
			else if (Float.parseFloat(items.get(position).getImageUrl()) - Float.parseFloat(items.get(position).getExtra()) == 0)
			{
				holder.column5.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
			}
			else
			{
				holder.column5.setTextColor(ContextCompat.getColor(context, R.color.order_green_color));
			}
		}		
		
		// Category, in column 6, is compared with extra the same way; a non-numeric value other
		// than "--" throws while the row renders.
		if (items.get(position).getCategory().equals("--"))
		{
			holder.column6.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
		}
		else
		{
			if (Float.parseFloat(items.get(position).getCategory()) - Float.parseFloat(items.get(position).getExtra()) > 0)
			{
				holder.column6.setTextColor(ContextCompat.getColor(context, R.color.order_red_color));
			}
			else if (Float.parseFloat(items.get(position).getCategory()) - Float.parseFloat(items.get(position).getExtra()) == 0)
			{
				holder.column6.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
			}
			else
			{
				holder.column6.setTextColor(ContextCompat.getColor(context, R.color.order_green_color));
			}
		}
		
		// Address, in column 7, is a text column: yellow when filled and white on "--".
		if (items.get(position).getAddress().equals("--"))
		{
			holder.column7.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
		}
		else
		{
			holder.column7.setTextColor(ContextCompat.getColor(context, R.color.order_yellow_color));
		}
		
		if (items.get(position).getPhone().equals("--"))
		{
			holder.column8.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
		}
		else
		{
			// Example: phone "10" with extra "10" gives 0.0, so column 8 stays white.
			if (Float.parseFloat(items.get(position).getPhone()) - Float.parseFloat(items.get(position).getExtra()) > 0)
			{
				holder.column8.setTextColor(ContextCompat.getColor(context, R.color.order_red_color));
			}
			else if (Float.parseFloat(items.get(position).getPhone()) - Float.parseFloat(items.get(position).getExtra()) == 0)
			{
				holder.column8.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
			}
			else
			{
				holder.column8.setTextColor(ContextCompat.getColor(context, R.color.order_green_color));
			}
		}

		// Column 9 is coloured by presence only, like columns 3, 7 and 11.
		if (items.get(position).getCreateTime().equals("--"))
		{
			holder.column9.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
		}
		else
		{
			holder.column9.setTextColor(ContextCompat.getColor(context, R.color.order_yellow_color));
		}

		if (items.get(position).getUpdateTime().equals("--"))
		{
			holder.column10.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
		}
		else
		{
			// Update time in column 10 is parsed and compared with extra; a value above it is red
			// and a value below it is green.
			if (Float.parseFloat(items.get(position).getUpdateTime()) - Float.parseFloat(items.get(position).getExtra()) > 0)
			{
				holder.column10.setTextColor(ContextCompat.getColor(context, R.color.order_red_color));
			}
			else if (Float.parseFloat(items.get(position).getUpdateTime()) - Float.parseFloat(items.get(position).getExtra()) == 0)
			{
				holder.column10.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
			}
			else
			{
				holder.column10.setTextColor(ContextCompat.getColor(context, R.color.order_green_color));
			}
		}

		// Remark, in column 11, is yellow unless it is "--".
		if (items.get(position).getRemark().equals("--"))
		{
			holder.column11.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
		}
		else
		{
			holder.column11.setTextColor(ContextCompat.getColor(context, R.color.order_yellow_color));
		}

		if (items.get(position).getOwner().equals("--"))
		{
			holder.column12.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
		}
		else
		{
			// This is the last numeric comparison: column 12 against extra, with equal values left
			// white.
			if (Float.parseFloat(items.get(position).getOwner()) - Float.parseFloat(items.get(position).getExtra()) > 0)
			{
				holder.column12.setTextColor(ContextCompat.getColor(context, R.color.order_red_color));
			}
			else if (Float.parseFloat(items.get(position).getOwner()) - Float.parseFloat(items.get(position).getExtra()) == 0)
			{
				holder.column12.setTextColor(ContextCompat.getColor(context, R.color.order_white_color));
			}
			else
			{
				holder.column12.setTextColor(ContextCompat.getColor(context, R.color.order_green_color));
			}
		}
	}

	/**
	 * One TextView per layout cell, where columnN holds right_item_textviewN; a row's holder lives
	 * in its tag so the row can be reused.
	 */
	class RightItemHolder
	  {
	     TextView column0;
		  TextView column1;
		  TextView column2;
		  TextView column3;
		  TextView column4;
		  TextView column5;
		  TextView column6;
		  TextView column7;
		  TextView column8;
		  TextView column9;
		  TextView column10;
		  TextView column11;
		  TextView column12;
		  TextView column13;
	  }
    
}
