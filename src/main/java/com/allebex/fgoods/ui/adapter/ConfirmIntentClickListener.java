/*
 * Each instance is bound to one group and child row. On click it stores both positions in the
 * adapter's shared groupPosition and childPosition before showing the two-button confirmation, so
 * the dialog's listeners act on this row.
 */
package com.allebex.fgoods.ui.adapter;

import android.view.View;

class ConfirmIntentClickListener implements View.OnClickListener {
    final FindingExpandableAdapter parent;
    final int position;
    final int subPosition;

    ConfirmIntentClickListener(FindingExpandableAdapter parent, int position, int subPosition) {
        this.parent = parent;
        this.position = position;
        this.subPosition = subPosition;
    }

    @Override
    public void onClick(View view) {
        parent.groupPosition = position;
        parent.childPosition = subPosition;
        parent.fragment.showTwoButtonDialog("确认意向后您将和卖家达成交易约定", parent.dismissListener,
                parent.cancelListener);
    }
}
