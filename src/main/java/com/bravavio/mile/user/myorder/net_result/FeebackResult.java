/*
 * Carries only the errcode and errmsg of a reply. Because errcode is a primitive int, a reply
 * without that key reads back as 0 rather than null.
 */
package com.bravavio.mile.user.myorder.net_result;

import com.google.gson.annotations.SerializedName;

public class FeebackResult {
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public int geterrcode() {
        return errcode;
    }

    public String geterrmsg() {
        return errmsg;
    }

    public FeebackResult(int errcode, String errmsg) {
        this.errcode = errcode;
        this.errmsg = errmsg;
    }
}
