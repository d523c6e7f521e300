package com.allebex.fgoods.common.utils.json;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Top-level entries of a JSON object; null when the text is no JSON object.
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    /** Values as parsed: strings, numbers, booleans, JSONObject / JSONArray. */
    public static Map<String, Object> toMap(String json) {
        JSONObject object = parse(json);
        if (object == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            String key = it.next();
            map.put(key, object.opt(key));
        }
        return map;
    }

    /** Values as text; nested objects and arrays as their JSON text. */
    public static Map<String, String> parseMap(String json) {
        JSONObject object = parse(json);
        if (object == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            String key = it.next();
            map.put(key, object.isNull(key) ? null : object.opt(key).toString());
        }
        return map;
    }

    private static JSONObject parse(String json) {
        try {
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
