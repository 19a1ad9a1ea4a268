/*
 * Top-level login reply wrapping a UserData payload with errcode and errmsg; errcode is stored as
 * a string.
 */
package com.bravavio.mile.main.net_result;

import com.google.gson.annotations.SerializedName;

public class UserResult {

    @SerializedName("data")
    private UserData data;
    @SerializedName("errcode")
    private String errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public UserResult(UserData data, String errcode, String errmsg) {
        this.data = data;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public UserData getData() {
        return data;
    }

    /**
     * Parses on every call; a null or non-numeric errcode makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getErrcode() {
        return Integer.parseInt(errcode);
    }

    public String getErrmsg() {
        return errmsg;
    }
}
