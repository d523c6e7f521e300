/*
 * Closes the adapter's current dialog, then shows the fragment's two-button confirmation for
 * cancelling the order, with the adapter's shared confirm and cancel listeners wired to its
 * buttons.
 */
package com.allebex.fgoods.ui.adapter;

import android.view.View;

class CancelFindOrderClickListener implements View.OnClickListener {
    CancelFindOrderClickListener(FindingExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    final FindingExpandableAdapter adapter;

    @Override
    public void onClick(View v) {

        adapter.dialog.dismiss();
        adapter.fragment.showTwoButtonDialog("您确定要撤消找货单吗？",
                adapter.confirmListener,
                adapter.cancelListener);
    }
}
