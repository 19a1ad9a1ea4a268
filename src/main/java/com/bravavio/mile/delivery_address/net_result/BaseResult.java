/*
 * Gson envelope returned by the changing address calls, with data and errmsg as strings. The
 * presenter treats errcode 0 as success and ignores the other fields.
 */
package com.bravavio.mile.delivery_address.net_result;

import com.google.gson.annotations.SerializedName;

public class BaseResult {


    @SerializedName("data")
    private String data;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public BaseResult(String data, int errcode, String errmsg) {
        this.data = data;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    //获得data
    public String getData() {
        return data;
    }

    //获得状态码
    public int getErrcode() {
        return errcode;
    }

    //获得信息
    public String getErrmsg() {
        return errmsg;
    }

}
