/*
 * Copies a check box's new state into CheckableGridAdapter.selectedPositions, recolours its text
 * and passes the change to the selection listener if one is set. The tag holds the row position,
 * and a box tagged last_ctl_item_tag is skipped entirely.
 */
package com.allebex.fgoods.ui.adapter;

import android.widget.CompoundButton;

class ItemCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CheckableGridAdapter adapter;

    ItemCheckedChangeListener(CheckableGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean state) {
        if (!cb.getTag().toString().equals("last_ctl_item_tag")) {
            if (!state) {
                cb.setTextColor(0xffcecece);
                // Searches by index and calls remove(int), which removes by index, so only the
                // first matching entry goes. For tag 4 in [2,4,7], i=1 matches and the list
                // becomes [2,7].
                for (int i = 0; i < adapter.selectedPositions.size(); i++) {
                    if (adapter.selectedPositions.get(i).intValue() == Integer.valueOf(cb.getTag().toString()).intValue()) {
                        adapter.selectedPositions.remove(i);
                        break;
                    }
                }
            } else {
                cb.setTextColor(0xfffe7c00);
                if (!adapter.selectedPositions.contains(Integer.valueOf(cb.getTag().toString()))) {
                    adapter.selectedPositions.add(Integer.valueOf(cb.getTag().toString()));
                }
            }

            if (adapter.selectionListener != null) {
                adapter.selectionListener.onItemChecked(cb, state);
            }
        }
    }
}
