/*
 * Keeps the rows of a SerialSubAdapter to a single checked item. Each button's tag holds its row
 * index as text. Checking a button records it as the clicked index, makes it unclickable and
 * reports it through the host's listener. Unchecking clears the host's selected index, but only if
 * that was the selected row. While the host's binding flag is set, checkedStates and selectedIndex
 * are left alone. Otherwise each change ends with notifyDataSetChanged.
 */
package com.allebex.fgoods.ui.adapter;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

  final SerialSubAdapter  host;

  CheckChangeListener(SerialSubAdapter adapter) {
    host = adapter;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    if (b) {
      host.clickedIndex = Integer.valueOf(compoundButton.getTag().toString());

      // A checked button ignores further taps, so the user cannot uncheck it by tapping it again.
      compoundButton.setClickable(false);
      if (host.listener != null) {
        host.listener.onItemClick(compoundButton, Integer.valueOf(compoundButton.getTag().toString()));
      }
    } else {
      compoundButton.setClickable(true);
    }
    if (b&&!host.binding) {
      //这个判断是为了去除多选，如果之前有选中的，先让它不选中，再让这次选中的变为选中
      if (host.selectedIndex != -1) {

        // Example: with row 2 selected, checking row 5 sets checkedStates[2] to false, then sets
        // selectedIndex to 5 and checkedStates[5] to true.
        host.checkedStates[host.selectedIndex] = false;

      }

      host.selectedIndex = Integer.valueOf(compoundButton.getTag().toString());

      host.checkedStates[host.selectedIndex] = true;

      host.notifyDataSetChanged();
    } else if (!b&&!host.binding) {
      //假如当前取消的也是选中的那个,我们要把之前的选中的值清空,这里因为是立即更新的,所以这里就可以这个判断
      if (host.selectedIndex == Integer.valueOf(compoundButton.getTag().toString())) {
        host.checkedStates[host.selectedIndex] = false;
        host.selectedIndex = -1;
        host.notifyDataSetChanged();
        if (host.listener != null) {

        }
      }
    }
  }

}
