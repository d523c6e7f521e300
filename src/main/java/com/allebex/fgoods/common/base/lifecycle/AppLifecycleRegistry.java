package com.allebex.fgoods.common.base.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities of the app and tells its listener when the app comes to the
 * foreground (first one started) or goes to the background (last one stopped).
 */
public class AppLifecycleRegistry implements Application.ActivityLifecycleCallbacks {

    public interface AppLifecycleListener {
        void onAppForeground();

        void onAppBackground();
    }

    private static final AppLifecycleRegistry INSTANCE = new AppLifecycleRegistry();

    private AppLifecycleListener listener;
    private Application attachedTo;
    private int started;

    public static AppLifecycleRegistry getInstance() {
        return INSTANCE;
    }

    public void setAppListener(AppLifecycleListener listener) {
        this.listener = listener;
    }

    /** Starts counting; call it from the first activity's onCreate. Later calls change nothing. */
    public void attach(Activity activity) {
        if (attachedTo == null) {
            attachedTo = activity.getApplication();
            attachedTo.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0 && listener != null) {
            listener.onAppForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0 && listener != null) {
            listener.onAppBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
