/*
 * Gson model of the user-info reply, holding the payload together with an error code and an error
 * message.
 */
package com.bravavio.mile.user;

import com.google.gson.annotations.SerializedName;
import com.bravavio.mile.user.myorder.net_result.Data;

public class UpdateUser {

    /**
     * The JSON keys are fixed by the annotations, so renaming the fields does not change parsing.
     */
    @SerializedName("data")
    private Data data;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public Data getdata() {
        return data;
    }


    public int geterrcode() {
        return errcode;
    }


    public String geterrmsg() {
        return errmsg;
    }

    public UpdateUser(Data data, int errcode, String errmsg) {
        this.data = data;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    /**
     * No-arg constructor that Gson can use when it creates the object during parsing.
     */
    public UpdateUser() {
    }
}
