/*
 * Button listener for the crash dialog that calls the handler's crash listener with null when one
 * is set.
 */
package com.allebex.fgoods.common.base.crash;

import android.content.DialogInterface;

/**
 * 崩溃提示对话框监听
 */
class CrashDialogListener implements DialogInterface.OnClickListener {

    final CrashDialogThread owner;

    CrashDialogListener(CrashDialogThread owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.handler.listener != null) {
            owner.handler.listener.onCrash(null);
        }
    }
}
