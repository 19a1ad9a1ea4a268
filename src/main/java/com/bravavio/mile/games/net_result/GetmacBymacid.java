/*
 * Gson envelope for the machine lookup by macid: a MacBymacid list with an int errcode and an
 * errmsg.
 */
package com.bravavio.mile.games.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetmacBymacid {
    /**
     * A list even though one macid is queried; a missing data key leaves it null, not empty.
     */
    @SerializedName("data")
    private List<MacBymacid> data;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public GetmacBymacid(List<MacBymacid> data, int errcode, String errmsg) {
        this.data = data;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public List<MacBymacid> getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
