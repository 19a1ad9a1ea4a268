/*
 * Package-private Gson envelope for the same-doll lookup, holding a SameRoom list, errcode and
 * errmsg.
 */
package com.bravavio.mile.games.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class GetSameRoom {
    @SerializedName("data")
    private List<SameRoom> sameRooms;
    /**
     * Unlike GetGameRecord, errcode is a String here, so callers compare it as text.
     */
    @SerializedName("errcode")
    private String errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public GetSameRoom(List<SameRoom> sameRooms, String errcode, String errmsg) {
        this.sameRooms = sameRooms;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public List<SameRoom> getSameRooms() {
        return sameRooms;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
