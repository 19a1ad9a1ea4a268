package com.bravavio.mile.games.net_result;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of get_oss_upload; only errcode is read.
 */
public class GetVideoProofBean {
    @SerializedName("errcode")
    private int errcode;

    public int getErrcode() {
        return errcode;
    }
}
