/*
 * Reply to the get_post_info call in MyOrderApi. Gson maps data to the list of ExpressData
 * tracking records, and errcode and errmsg to the status fields. getExpressDatas returns null when
 * the reply carries no data key.
 */
package com.bravavio.mile.user.myorder.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyExpressResult {
    @SerializedName("data")
    private List<ExpressData> expressDatas;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public List<ExpressData> getExpressDatas() {
        return expressDatas;
    }

    public MyExpressResult(List<ExpressData> expressDatas, int errcode, String errmsg) {
        this.expressDatas = expressDatas;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
