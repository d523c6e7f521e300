/*
 * Gson model for the quotes reply that maps single-letter JSON keys to named fields.
 * QuotesResponseListener reads only rows, a list of string arrays whose first entry is the header.
 */
package com.allebex.fgoods.ui.view.hangqing;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuotesResponse {

    // Gson reads these fields under the keys given here
    @SerializedName("b")
    int status;
    @SerializedName("a")
    String token;
    @SerializedName("h")
    String message;
    @SerializedName("e")
    String market;
    @SerializedName("d")
    String version;
    @SerializedName("f")
    String sign;
    @SerializedName("g")
    String time;
    /**
     * Each inner array is one table row; row 0 gives the column names, so a cell's position in any
     * row is found by looking its name up in row 0.
     */
    @SerializedName("c")
    ArrayList<String[]> rows;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<String[]> getRows() {
        return rows;
    }

    public void setRows(ArrayList<String[]> rows) {
        this.rows = rows;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
