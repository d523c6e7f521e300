// Stand-in for Tencent MTA's StatConfig (keeps the settings in memory; not the real SDK).
package com.tencent.stat;

/**
 * Setters only store their values here, unlike MTA, where they change logging, crash capture and
 * reporting.
 */
public class StatConfig {
    public static boolean debugEnable;
    public static boolean autoExceptionCaught;
    public static boolean smartReporting;
    public static int sendPeriodMinutes;
    public static StatReportStrategy strategy = StatReportStrategy.BATCH;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void setAutoExceptionCaught(boolean enable) {
        autoExceptionCaught = enable;
    }

    public static void setEnableSmartReporting(boolean enable) {
        smartReporting = enable;
    }

    public static void setSendPeriodMinutes(int minutes) {
        sendPeriodMinutes = minutes;
    }

    public static void setStatSendStrategy(StatReportStrategy statStrategy) {
        strategy = statStrategy;
    }
}
