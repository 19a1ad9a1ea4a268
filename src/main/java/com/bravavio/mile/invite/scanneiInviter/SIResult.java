/*
 * Gson model of the bind reply. errcode and errmsg carry the status, and ScannerInviterActivity
 * treats errcode 0 as success; data holds the coin amounts and may be absent.
 */
package com.bravavio.mile.invite.scanneiInviter;

import com.google.gson.annotations.SerializedName;

public class SIResult {

    @SerializedName("data")
    private SRData data;

    @SerializedName("errcode")
    private int errcode;

    @SerializedName("errmsg")
    private String errmsg;

    public SRData getdata() {
        return data;
    }

    public int geterrcode(){
        return errcode;
    }

    public String geterrmsg(){
        return errmsg;
    }

    public SIResult(SRData data, int errcode, String errmsg){
        this.data = data;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

}
