package com.allebex.fgoods.common.utils.time;

public final class TimeUtil {

    private TimeUtil() {
    }

    /** Current wall-clock time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
