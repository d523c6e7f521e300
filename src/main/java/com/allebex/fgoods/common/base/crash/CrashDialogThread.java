/*
 * Worker thread that shows a non-cancelable crash notice using the context from CrashHandler.init,
 * with its one button wired to CrashDialogListener.
 */
package com.allebex.fgoods.common.base.crash;

import android.os.Looper;
import android.support.v7.app.AlertDialog;

/**
 * 提示对话框线程
 */
class CrashDialogThread extends Thread {

    final CrashHandler handler;

    CrashDialogThread(CrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // A dialog needs a Looper on its thread, and loop() then blocks here to dispatch the
        // dialog's events.
        Looper.prepare();
        AlertDialog.Builder builder = new AlertDialog.Builder(handler.context).setTitle("提示:仅仅是测试的时候出现此提示框").setCancelable(false).setMessage("程序崩溃了...").setNeutralButton("我知道了", new CrashDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        Looper.loop();
    }
}
