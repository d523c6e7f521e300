/*
 * Process-wide uncaught-exception hook kept as a single instance. init stores a context and the
 * previous default handler, then installs itself. On a crash it either starts CrashDialogThread in
 * debug builds or calls the optional listener and hands the exception on to the saved handler.
 * init must run before any crash so that the context and saved handler are set.
 */
package com.allebex.fgoods.common.base.crash;

import android.content.Context;

import com.allebex.fgoods.FGoodsApp;

/**
 * 程序崩溃注册
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = CrashHandler.class.getSimpleName();

    /**
     * Set through setListener, and it always receives null rather than the throwable.
     */
    CrashListener listener;

    public interface CrashListener {
        void onCrash(Throwable throwable);
    }

    private static CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context cxt) {
        this.context = cxt;
        // Saved before being replaced, so the previous crash behaviour can still run after this
        // handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!shouldHandle(ex)) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
            return;
        }
        // Debug builds prompt on a new thread; otherwise the listener, if set, is called with
        // null and the saved handler then runs.
        if (FGoodsApp.getInstance().isDebug()) {
            new CrashDialogThread(this).start();
        } else {
            if (listener != null) {
                listener.onCrash(null);
            }
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        }
    }

    private boolean shouldHandle(Throwable ex) {
        // Returns true for every throwable, so every crash takes the debug or non-debug branch.
        return true;
    }

    public void setListener(CrashListener listener) {
        this.listener = listener;
    }


}
