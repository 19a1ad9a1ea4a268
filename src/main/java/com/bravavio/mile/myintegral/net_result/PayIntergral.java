/*
 * Wraps the response body of the second request: the PayData list under "data", an error code and
 * a message.
 */
package com.bravavio.mile.myintegral.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayIntergral {
    @SerializedName("data")
    private List<PayData> datas;
    /**
     * Unlike in GetIntergral, the code is declared as an int, so Gson converts it while parsing
     * and getErrcode simply returns it.
     */
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public PayIntergral(List<PayData> datas, int errcode, String errmsg) {
        this.datas = datas;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public List<PayData> getDatas() {
        return datas;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
