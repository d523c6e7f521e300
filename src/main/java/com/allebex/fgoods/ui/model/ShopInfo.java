/*
 * A JSON-serializable bean holding a shop's address and phone. parseJson has an empty body, so
 * parsing a JSONObject leaves both fields unchanged, and only the setters assign them.
 */
package com.allebex.fgoods.ui.model;

import com.allebex.fgoods.common.base.JsonSerializableBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopInfo extends JsonSerializableBean {
    private String address;
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public void parseJson(JSONObject json) throws JSONException {

    }
}
