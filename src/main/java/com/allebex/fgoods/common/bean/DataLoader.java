package com.allebex.fgoods.common.bean;

import com.allebex.fgoods.common.model.MapHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Result holder: string entries (as MapHolder, so it travels in a Bundle) plus keyed values of a
 * server reply.
 */
public class DataLoader extends MapHolder {
    private static final long serialVersionUID = 1L;

    private final HashMap<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
