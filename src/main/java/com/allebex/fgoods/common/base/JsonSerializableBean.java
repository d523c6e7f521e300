/*
 * A Serializable base for beans that fill their own fields from a JSONObject by implementing
 * parseJson, which may throw JSONException.
 */
package com.allebex.fgoods.common.base;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonSerializableBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public abstract void parseJson(JSONObject object) throws JSONException;
}
