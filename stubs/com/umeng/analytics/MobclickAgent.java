// Stand-in for the Umeng analytics SDK's MobclickAgent (keeps events in memory, sends nothing; not the real SDK).
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    /** Ids of the events given, in order. */
    public static final List<String> events = new ArrayList<String>();

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }
}
