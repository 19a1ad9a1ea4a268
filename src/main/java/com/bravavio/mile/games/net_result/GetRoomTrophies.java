/*
 * Gson envelope for room trophy results, carrying a RoomTrophy list with errcode and errmsg.
 */
package com.bravavio.mile.games.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRoomTrophies {
    /**
     * The JSON key is data but the field is datas; the annotation is what maps one to the other.
     */
    @SerializedName("data")
    private List<RoomTrophy> datas;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public GetRoomTrophies(List<RoomTrophy> datas, int errcode, String errmsg) {
        this.datas = datas;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public List<RoomTrophy> getDatas() {
        return datas;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
