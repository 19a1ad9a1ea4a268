/*
 * Holds the JSON reply of PayApi.getPayState: Gson fills data, errcode and errmsg by their
 * serialized names, and the lower-case getters only read them back.
 */
package com.bravavio.mile.pay.net_result;

import com.google.gson.annotations.SerializedName;

public class GetPayState {
    @SerializedName("data")
    private String data;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public String getdata() {
        return data;
    }

    public int geterrcode() {
        return errcode;
    }

    public String geterrmsg() {
        return errmsg;
    }

    public GetPayState(String data, int errcode, String errmsg) {
        this.data = data;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }
}
