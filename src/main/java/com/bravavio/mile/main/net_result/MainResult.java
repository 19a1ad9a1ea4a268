/*
 * Top-level reply of the index call: Gson places the "data" object in the field named date and
 * reads errcode as an int, unlike UserResult, which stores it as text and parses it on demand.
 */
package com.bravavio.mile.main.net_result;

import com.google.gson.annotations.SerializedName;

public class MainResult {

    @SerializedName("errcode")
    private int errcode;
    @SerializedName("data")
    private MainDate date;
    @SerializedName("errmsg")
    private String errmsg;

    public MainResult(int errcode, MainDate date, String errmsg) {
        this.errcode = errcode;
        this.date = date;
        this.errmsg = errmsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public MainDate getDate() {
        return date;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
