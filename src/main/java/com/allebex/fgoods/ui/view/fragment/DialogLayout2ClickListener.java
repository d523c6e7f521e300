/*
 * Second popup option: closes the popup, then asks in a two-button dialog whether to withdraw the
 * requirement, using the fragment's confirm and cancel listeners.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.view.View;

class DialogLayout2ClickListener implements View.OnClickListener
{
    final FragmentBuyerTabFindding fragment;

    DialogLayout2ClickListener(FragmentBuyerTabFindding findding)
    {
        fragment = findding;
    }

    @Override
    public void onClick(View v)
    {
        fragment.popupDialog.dismiss();
        fragment.showTwoButtonDialog("您确定要撤消找货单吗？", fragment.onclick_confirm, fragment.onclick_cancel);

    }
}
