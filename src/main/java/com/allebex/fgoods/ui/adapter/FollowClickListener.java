/*
 * Toggles the follow state of one row in the host SerialSubAdapter. The button's current text
 * decides the direction. When it reads as cancel-follow, the text flips to follow and the row's
 * serial ID is removed from the host's selected IDs. Otherwise the text flips the other way and
 * the ID is added. Either way the listener is told the new state and the list refreshes.
 */
package com.allebex.fgoods.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.allebex.fgoods.common.constants.ConstantSerialsBean;

class FollowClickListener implements View.OnClickListener {

  final SerialSubAdapter  host;

  FollowClickListener(SerialSubAdapter adapter) {
    host = adapter;
  }

  @Override
  public void onClick(View view) {
    TextView tv = (TextView) view;
    // The tag holds the row index as text and picks the serial out of host.serials; a non-numeric
    // tag throws NumberFormatException.
    int index = Integer.valueOf(view.getTag().toString());
    if (tv.getText().equals("取消关注")) {
      tv.setText("关注");
      host.selectedIds.remove(((ConstantSerialsBean.Serial) host.serials.get(index)).getID());
      if (host.listener != null) {
        host.listener.onSelectionChanged(false);
      }
    } else {
      tv.setText("取消关注");
      if (!host.serials.contains(((ConstantSerialsBean.Serial) host.serials.get(index)).getID())) {
        host.selectedIds.add(((ConstantSerialsBean.Serial) host.serials.get(index)).getID());
      }
      if (host.listener != null) {
        host.listener.onSelectionChanged(true);
      }
    }
    host.notifyDataSetChanged();
  }
}
