/*
 * Shows only the chosen entries of a string list. Each grid cell is one entry of
 * selectedPositions, and its text is the item at that stored index, so the cell count follows
 * selectedPositions rather than items. setData replaces both lists together. Every cell shares one
 * ShowToggleClickListener, which flips expanded only for a cell whose tag matches the marker
 * string.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.allebex.fgoods.R;

import java.util.LinkedList;
import java.util.List;

public class ReadOnlyGridAdapter extends BaseAdapter {

    List<String> items;

    private List<Integer> selectedPositions;

    private LayoutInflater inflater;

    boolean expanded = false;

    private class GridItemHolder {
        CheckBox checkBox;
    }

    private final int columnCount = 6;
    private final String lastItemTag = "last_ctl_item_tag";


    public ReadOnlyGridAdapter(Context context, List<String> objects) {
        super();
        inflater = LayoutInflater.from(context);
        this.items = objects;
        this.selectedPositions = new LinkedList<Integer>();
    }

    public ReadOnlyGridAdapter(Context context, List<String> objects,
                               List<Integer> selectedIds) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.items = objects;
        this.selectedPositions = new LinkedList<Integer>();
        // The ids are copied into a new list, so the caller's list can change afterwards without
        // affecting this adapter.
        this.selectedPositions.addAll(selectedIds);
    }

    public ReadOnlyGridAdapter(Context context, List<String> objects,
                               boolean selectable) {
        super();
        inflater = LayoutInflater.from(context);
        this.items = objects;
        this.selectedPositions = new LinkedList<Integer>();
    }

    @Override
    public int getCount() {
        // With 10 items and selectedPositions [3,7], the grid has 2 cells.
        return selectedPositions.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    View.OnClickListener clickListener = new ShowToggleClickListener(this);

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        GridItemHolder holder = null;
        if (convertView == null) {
            holder = new GridItemHolder();
            convertView = inflater.inflate(R.layout.ssb_grid_item_show_ly, null, false);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.ssd_grid_item_cb);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }

        holder.checkBox.setBackgroundResource(R.drawable.selector_checkbox_nobt_same_imgbg);

        // Cell p shows items.get(selectedPositions.get(p)); with [3,7], cell 1 shows items[7].
        // Each stored index must lie within items.
        int posIndex = selectedPositions.get(position);
        holder.checkBox.setText(items.get(posIndex));
        // The tag holds the grid position, not the item index.
        holder.checkBox.setTag(position);
        holder.checkBox.setOnClickListener(clickListener);

        return convertView;
    }


    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }


    public void clearSelection() {
        // Nothing is redrawn here; the caller must call notifyDataSetChanged.
        this.selectedPositions.clear();
    }

    /**
     * The new ids are copied into the existing list; no redraw happens here, so the caller must
     * call notifyDataSetChanged.
     */
    public void setData(List<String> objects, List<Integer> selectedIds) {
        this.items = objects;
        this.selectedPositions.clear();
        this.selectedPositions.addAll(selectedIds);
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }
}
