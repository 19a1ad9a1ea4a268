package com.bravavio.mile.trophy.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response envelope for trophy calls. The shipment callback treats errcode 0 as success, and data
 * holds the trophy list.
 */
public class BaseResult {
    @SerializedName("data")
    private List<Trophy> data;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public BaseResult(List<Trophy> data, int errcode, String errmsg) {
        this.data = data;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public List<Trophy> getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
