package com.allebex.fgoods.common.base.crash;

import android.os.Looper;
import android.support.v7.app.m;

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
        // A fresh thread has no Looper; prepare gives it one before the prompt is built.
        Looper.prepare();
        m.a_2 builder = new m.a_2(handler.context).a("提示:仅仅是测试的时候出现此提示框").a(false).b("程序崩溃了...").c("我知道了", new CrashDialogListener(this));
        m dialog = builder.b();
        dialog.show();
        // Blocks here dispatching events until this thread's looper is quit.
        Looper.loop();
    }
}
