/*
 * Gson envelope for in-room catch records with the same shape as GetRoomTrophies: a RoomTrophy
 * list, errcode and errmsg.
 */
package com.bravavio.mile.games.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 房间战绩(同床抓中记录)
 */
public class RommTrophies {
    /**
     * The key data lands in the field datas through this annotation.
     */
    @SerializedName("data")
    private List<RoomTrophy> datas;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public RommTrophies(List<RoomTrophy> datas, int errcode, String errmsg) {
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
