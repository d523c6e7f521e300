package com.allebex.fgoods.third.xutils.http;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The reply of a successful request: the raw body and its parsed form.
 */
public class ResponseInfo<T> {
    public final T result;
    private Map<String, Object> resultMap;

    public ResponseInfo(T result) {
        this.result = result;
    }

    /**
     * The body as the server's JSON object: every value as a string, except DATAS, which becomes
     * a list of string maps. Empty when the body is not a JSON object.
     */
    public Map<String, Object> getResultMap() {
        if (resultMap == null) {
            resultMap = new HashMap<String, Object>();
            try {
                JSONObject json = new JSONObject(String.valueOf(result));
                resultMap.putAll(toMap(json));
                Object datas = json.opt("DATAS");
                if (datas instanceof String && ((String) datas).trim().startsWith("[")) {
                    datas = new JSONArray((String) datas);
                }
                if (datas instanceof JSONArray) {
                    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                    for (int i = 0; i < ((JSONArray) datas).length(); i++) {
                        list.add(toMap(((JSONArray) datas).getJSONObject(i)));
                    }
                    resultMap.put("DATAS", list);
                }
            } catch (Exception e) {
                resultMap.clear();
            }
        }
        return resultMap;
    }

    private static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.isNull(key) ? "" : json.opt(key).toString());
        }
        return map;
    }
}
