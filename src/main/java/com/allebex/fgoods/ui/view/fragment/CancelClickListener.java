/*
 * Dialog button listener that holds a FragmentBuyerTabFindding. Its onClick body is empty, so
 * pressing the button leaves the requirement as it is.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
    final FragmentBuyerTabFindding fragment;

    CancelClickListener(FragmentBuyerTabFindding findding)
    {
        fragment = findding;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

    }
}
