/*
 * Gson envelope for the play-records response: a GameRecord list plus the errcode and errmsg sent
 * with it.
 */
package com.bravavio.mile.games.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetGameRecord {
    @SerializedName("data")
    private List<GameRecord> data;
    /**
     * An int, so a missing errcode parses as 0 while a missing data list stays null.
     */
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public GetGameRecord(List<GameRecord> data, int errcode, String errmsg) {
        this.data = data;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public List<GameRecord> getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
