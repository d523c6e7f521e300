// Stand-in for the event tracker com.tracking.analytics.events.EventTracker (keeps events in memory, sends nothing; not the real SDK).
package com.tracking.analytics.events;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EventTracker {
    private static final EventTracker instance = new EventTracker();

    /** Tracked events in order, as "name properties". */
    public final List<String> events = new ArrayList<String>();

    public static EventTracker getInstance() {
        return instance;
    }

    public void track(Context context, String event, JSONObject properties) {
        events.add(event + " " + properties);
    }
}
