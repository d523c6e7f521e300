// Stand-in for the obfuscated analytics SDK com.g.a.e.a_2 (keeps events in memory, sends nothing; not the real SDK).
package com.g.a.e;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private static final a_2 instance = new a_2();

    /** Tracked events in order, as "name properties". */
    public final List<String> events = new ArrayList<String>();
    /** How many of events the last flush covered. */
    public int flushed;
    public String userName;
    public JSONObject userProperties;
    public boolean initialized;
    public boolean debug;
    public boolean log;

    public static a_2 a() {
        return instance;
    }

    /** Turns debug on. */
    public void e() {
        debug = true;
    }

    /** Turns logging on. */
    public void d() {
        log = true;
    }

    /** init */
    public void a(Context context) {
        initialized = true;
    }

    /** flush: nothing is sent, the tracked events are only marked as flushed. */
    public void b(Context context) {
        flushed = events.size();
    }

    /** track */
    public void b(Context context, String event, JSONObject properties) {
        events.add(event + " " + properties);
    }

    /** identify */
    public void c(Context context, String name, JSONObject properties) {
        userName = name;
        userProperties = properties;
    }
}
