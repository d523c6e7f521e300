/*
 * Base ListView adapter that keeps its rows in one ArrayList and leaves building row views to
 * subclasses through getView. The list may be null, and then the adapter reports no rows.
 * Replacing the list notifies attached views, but editing it in place does not.
 */
package com.allebex.fgoods.common.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表数据适配器
 */
public abstract class DataListAdapter<T> extends BaseAdapter {
    public Context context;
    public ArrayList<T> items;
    protected ListView listView;

    public DataListAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        // Goes through setItems, so construction also calls notifyDataSetChanged.
        setItems(items);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return items == null ? null : items.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes when rows before it are inserted or removed.
        return position;
    }

    public void setItems(ArrayList<T> items) {
        // Keeps the caller's list reference, so later changes to that list show only after a
        // notify.
        this.items = items;
        notifyDataSetChanged();
    }

    public ArrayList<T> getItems() {
        return this.items;
    }

    public void setItems(T[] items) {
        // Copies the array into a new list sized to its length, then uses the list overload so the
        // change is notified.
        ArrayList<T> parList = new ArrayList<T>(items.length);
        for(T t : items) {
            parList.add(t);
        }
        setItems(parList);
    }

    public ListView getListView() {
        return listView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    /**
     * Needs a non-null list and calls no notifyDataSetChanged, so the caller must notify after
     * adding.
     */
    public void addItems(List<T> list) {
        items.addAll(list);
    }

    public void setItem(int index, T item) {
        // Also unnotified, and index must be within 0 to size minus one.
        items.set(index, item);
    }
}
