/*
 * Answers three questions by scanning ActivityManager lists: is this process in the foreground,
 * does any task's root activity belong to this package, and does a given activity class sit at the
 * root or top of a task. A missing ActivityManager or a null list reads as false.
 */
package com.allebex.fgoods.common.utils.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Process;

import java.util.Collections;
import java.util.List;

/**
 * Process and task state of this app, from ActivityManager.
 */
public final class AppStateUtils {

    private AppStateUtils() {
    }

    private static List<ActivityManager.RunningTaskInfo> tasks(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 tasks are requested. A null service or a null list becomes an empty list, so
        // callers can loop without checks.
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(100);
        return tasks == null ? Collections.<ActivityManager.RunningTaskInfo>emptyList() : tasks;
    }

    /** This process is the one the user sees. */
    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only this process's own entry decides the result. If that entry is absent, the
            // result is false.
            if (info.pid == Process.myPid()) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** A task of this app exists. */
    public static boolean isRunning(Context context) {
        for (ActivityManager.RunningTaskInfo task : tasks(context)) {
            // Only the root activity is compared by package, so a task rooted in another app with
            // one of our activities on top does not count.
            if (task.baseActivity != null && context.getPackageName().equals(task.baseActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /** A task has an activity of the given class at its root or top. */
    public static boolean isActivityInTask(Context context, Class<?> clazz) {
        for (ActivityManager.RunningTaskInfo task : tasks(context)) {
            if (isClass(task.baseActivity, clazz) || isClass(task.topActivity, clazz)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isClass(ComponentName name, Class<?> clazz) {
        return name != null && clazz.getName().equals(name.getClassName());
    }
}
