/*
 * Holds the reply to the user-creation requests: Gson fills the account, errcode and errmsg fields
 * from the JSON keys of the same names, and the getters expose them read-only.
 */
package com.bravavio.mile.main.net_result;

import com.google.gson.annotations.SerializedName;

public class Create {

    @SerializedName("account")
    private String account;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public Create(String account, int errcode, String errmsg) {
        this.account = account;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public String getAccount() {
        return account;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
