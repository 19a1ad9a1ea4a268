/*
 * Gson target for the tracking response; each field is filled from the JSON key named in its
 * annotation. The constructor sets only errcode, data and errmsg, so com, num and state stay null
 * unless they are parsed from JSON. The presenter treats errcode 0 with non-null data as success.
 */
package com.bravavio.mile.user.Logistics.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseResult {

    @SerializedName("errcode")
    private int errcode;
    @SerializedName("data")
    private List<LogisticsData> data;
    @SerializedName("errmsg")
    private String errmsg;
    @SerializedName("com")
    private String com;
    @SerializedName("num")
    private String num;
    @SerializedName("state")
    private String state;

    public BaseResult(int errcode, List<LogisticsData> data, String errmsg) {
        this.errcode = errcode;
        this.data = data;
        this.errmsg = errmsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public List<LogisticsData> getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getCom() {
        return com;
    }

    public String getNum() {
        return num;
    }

    public String getState() {
        return state;
    }
}
