/*
 * Response envelope for the bill request: a data list, an error code and a message. The presenter
 * displays it only when errcode is 0 and the list is non-null.
 */
package com.bravavio.mile.bill.wawa.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {
    public Result(List<Data> datas,int errcode,String errmsg){
        this.datas = datas;
        this.errcode= errcode;
        this.errmsg = errmsg;
    }
    /**
     * The JSON key is "data"; when it is absent Gson leaves the list null, which the presenter
     * treats as no data.
     */
    @SerializedName("data")
    private List<Data> datas;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public List<Data> getDatas() {
        return datas;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
