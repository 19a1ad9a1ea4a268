/*
 * Package-private Gson envelope for the goods data response: a Wawa list plus errcode and errmsg,
 * both kept as strings.
 */
package com.bravavio.mile.games.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class GetWawaData {
    /**
     * Mapped from the JSON key data into the field wawa.
     */
    @SerializedName("data")
    private List<Wawa> wawa;
    @SerializedName("errcode")
    private String errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public List<Wawa> getWawa() {
        return wawa;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public GetWawaData(List<Wawa> wawa, String errcode, String errmsg) {
        this.wawa = wawa;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

}
