// Stand-in for Tencent MTA's StatService (keeps events in memory, sends nothing; not the real SDK).
package com.tencent.stat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class StatService {
    /** Custom events in order, as "id" or "id values". */
    public static final List<String> events = new ArrayList<String>();
    /** Class name of the screen between onResume and onPause, else null. */
    public static String currentPage;
    public static String appKey;

    public static void startStatService(Context context, String appKey, String sdkVersion) {
        StatService.appKey = appKey;
    }

    public static void onResume(Context context) {
        currentPage = context.getClass().getName();
    }

    public static void onPause(Context context) {
        currentPage = null;
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
        events.add(args.length == 0 ? eventId : eventId + " " + Arrays.toString(args));
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        events.add(properties == null ? eventId : eventId + " " + properties);
    }
}
