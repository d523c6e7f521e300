/*
 * Parses a reply once into an immutable IResult whose data text depends on the reply kind.
 */
package com.allebex.fgoods.common.json;

import com.allebex.fgoods.common.JSONConstants;
import com.allebex.fgoods.common.constants.ResultCodes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a reply {"STATE":..,"MSG":..,"DATAS":..}; a reply that is no such object gives
 * ResultCodes.CODE_101.
 */
public final class JsonParser {

    private JsonParser() {
    }

    /**
     * Any JSONException, including a missing or non-integer STATE, gives the network message and
     * null data.
     */
    public static IResult parse(String json, int type) {
        int code;
        String message;
        String data = null;
        try {
            JSONObject object = new JSONObject(json);
            code = object.getInt(ResultCodes.STATE_KEY);
            // A missing MSG gives an empty string, not null.
            message = object.optString(ResultCodes.MSG_KEY);
            JSONObject datas = object.optJSONObject(ResultCodes.DATAS_KEY);
            // For TYPE_CUENTA with an object DATAS, {"ID":7,"TOKEN":"t"} gives "7,t"; missing
            // fields become empty strings, so {} gives ",". Any other kind, or a DATAS that is not
            // an object, gives DATAS as text, and null when it is absent or JSON null.
            if (type == JSONConstants.TYPE_CUENTA && datas != null) {
                data = datas.optString("ID") + "," + datas.optString("TOKEN");
            } else if (!object.isNull(ResultCodes.DATAS_KEY)) {
                data = object.optString(ResultCodes.DATAS_KEY);
            }
        } catch (JSONException e) {
            code = ResultCodes.CODE_101;
            message = ResultCodes.NETWORK_ERROR_MESSAGE;
        }
        return new Result(code, message, data);
    }

    private static final class Result implements IResult {
        private final int code;
        private final String message;
        private final String data;

        Result(int code, String message, String data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public String getData() {
            return data;
        }
    }
}
