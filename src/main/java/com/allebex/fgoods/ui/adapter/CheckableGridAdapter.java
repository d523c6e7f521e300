/*
 * Backs a grid of check boxes, one per string in items, and keeps the checked ones as item
 * positions in selectedPositions. getView rebuilds every box from that list, so the list, not the
 * widget state, decides what is checked. ItemCheckedChangeListener writes user changes back into
 * the list, and ToggleAllClickListener reports clicks and flips expanded. Both listeners are
 * shared by all rows and find the row from the box's tag.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.allebex.fgoods.R;

import java.util.LinkedList;
import java.util.List;

public class CheckableGridAdapter extends BaseAdapter {

    private static final String TAG = "GridVAdapter";

    /**
     * Held by reference; changes the caller makes to this list show after notifyDataSetChanged.
     */
    List<String> items;

    /**
     * Indexes into items, in the order they were added; selectAll and ItemCheckedChangeListener
     * skip positions already present.
     */
    List<Integer> selectedPositions;

    private LayoutInflater inflater;

    boolean expanded = false;

    private class CheckItemHolder {
        CheckBox checkBox;
    }

    private int selectedIndex;
    private boolean selectable;

    private Context context;

    public interface SelectionListener {
        void onItemChecked(CompoundButton cb, boolean state);

        void onAllClicked();
    }

    /**
     * May stay null; both listeners check it before calling.
     */
    SelectionListener selectionListener;
    CompoundButton.OnCheckedChangeListener checkedListener = new ItemCheckedChangeListener(this);

    View.OnClickListener clickListener = new ToggleAllClickListener(this);

    private final int maxVisible = 6;
    private final String lastItemTag = "last_ctl_item_tag";
    private boolean enabled = true;


    public CheckableGridAdapter(Context context, List<String> objects) {
        super();
        inflater = LayoutInflater.from(context);
        this.items = objects;
        this.selectable = false;
        this.context = context;
        this.selectedPositions = new LinkedList<Integer>();
    }

    public CheckableGridAdapter(Context context, List<String> objects,
                                List<Integer> selectedIds) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.items = objects;
        this.selectable = false;
        this.context = context;
        this.selectedPositions = new LinkedList<Integer>();
        // The ids are copied into a new list, so later changes to the caller's list do not touch
        // the selection.
        this.selectedPositions.addAll(selectedIds);
    }

    public CheckableGridAdapter(Context context, List<String> objects,
                                boolean selectable) {
        super();
        inflater = LayoutInflater.from(context);
        this.items = objects;
        this.selectable = selectable;
        this.context = context;
        this.selectedPositions = new LinkedList<Integer>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the string at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CheckItemHolder holder = null;
        if (convertView == null) {
            holder = new CheckItemHolder();
            convertView = inflater.inflate(R.layout.ssb_grid_item_ly, null);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.ssd_grid_item_cb);
            convertView.setTag(holder);
        } else {
            holder = (CheckItemHolder) convertView.getTag();
        }

        // Each property is set again below because a recycled convertView still carries the
        // previous row's text, tag and check state.
        holder.checkBox.setBackgroundResource(R.drawable.selector_checkbox_nobt_imgbg);

        holder.checkBox.setText(items.get(position));
        // The tag is the Integer position; the shared listeners parse it back through toString to
        // map the box to its item.
        holder.checkBox.setTag(position);

        holder.checkBox.setOnClickListener(clickListener);

        // Because the listener is attached before setChecked below, a recycled box whose state
        // changes fires onCheckedChanged during binding, which writes the same state into
        // selectedPositions and may call selectionListener.
        holder.checkBox.setOnCheckedChangeListener(checkedListener);

        // The int is autoboxed and matched with equals, so this finds the position by value.
        if (selectedPositions.indexOf(position) != -1) {
            holder.checkBox.setChecked(true);
            // Checked text is orange and unchecked grey; ItemCheckedChangeListener uses the same
            // two colours.
            holder.checkBox.setTextColor(0xfffe7c00);
        } else {
            holder.checkBox.setChecked(false);
            holder.checkBox.setTextColor(0xffcecece);
        }

        holder.checkBox.setEnabled(this.enabled);

        return convertView;
    }


    /**
     * Returns the live list, so a caller that changes it must call notifyDataSetChanged to redraw.
     */
    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public void clearSelection() {
        this.selectedPositions.clear();
        setAllEnabled(true);
        notifyDataSetChanged();
    }

    public void selectAll() {

        // Adds each missing index from 0 to size-1 and skips those already present. With 3 items
        // and [1] selected, the list becomes [1,0,2].
        for (int i = 0; i < items.size(); i++) {
            if (!selectedPositions.contains(i)) {
                selectedPositions.add(i);
            }
            setAllEnabled(true);
            notifyDataSetChanged();
        }
    }


    // Always re-enables the items, whatever the argument.
    public void setAllEnabled(boolean enabled) {
        this.enabled = true;
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }


    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

}
