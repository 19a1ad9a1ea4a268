/*
 * Wraps the response body of the records request: the record list under "data", plus an error code
 * and a message.
 */
package com.bravavio.mile.myintegral.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetIntergral {
    @SerializedName("data")
    private List<GetData> datas;
    /**
     * The code arrives as a string and is converted only when it is read.
     */
    @SerializedName("errcode")
    private String errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public GetIntergral(List<GetData> datas, String errcode, String errmsg) {
        this.datas = datas;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public List<GetData> getDatas() {
        return datas;
    }

    /**
     * Parses on every call, so "0" yields 0, while a null or non-numeric code throws
     * NumberFormatException.
     */
    public int getErrcode() {
        return Integer.parseInt(errcode);
    }

    public String getErrmsg() {
        return errmsg;
    }
}
