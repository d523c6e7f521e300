/*
 * Dialog click listener that ignores which button was pressed and always opens
 * RegisterAuthenticationAty using the browse fragment's app context.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.content.DialogInterface;

import com.allebex.fgoods.ui.view.RegisterAuthenticationAty;

class BrowseAuthDialogListener implements android.content.DialogInterface.OnClickListener {
    final FragmentBrowse browse;

    BrowseAuthDialogListener(FragmentBrowse fragmentbrowse) {
        browse = fragmentbrowse;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        browse.startActivityInContext(browse.appContext, RegisterAuthenticationAty.class);
    }
}
