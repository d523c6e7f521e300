/*
 * Spinner adapter whose last string is a hint: getCount reports one fewer item, so the list never
 * offers the hint as a choice.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class HintSpinnerAdapter extends ArrayAdapter<String>
{

    public HintSpinnerAdapter(Context context, List<String> objs)
    {
        super(context, android.R.layout.simple_spinner_dropdown_item, objs);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = super.getView(position, convertView, parent);
        // At position getCount(), the hidden last item, the text is cleared and the last string is
        // shown as a hint in a fixed colour. Example: ["a","b","Pick"] gives a count of 2, and
        // position 2 shows the hint Pick.
        if (position == getCount())
        {
            ((TextView) v.findViewById(android.R.id.text1)).setText("");
            ((TextView) v.findViewById(android.R.id.text1)).setHintTextColor(-5197648);
            ((TextView) v.findViewById(android.R.id.text1)).setHint(getItem(getCount()));
        }

        return v;
    }

    @Override
    public int getCount()
    {
        // you don't display last item. It is used as hint.
        int count = super.getCount();
        return count - 1;
    }
}
