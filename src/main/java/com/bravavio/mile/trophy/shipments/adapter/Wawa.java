/*
 * Pairs a good id with a count; Gson maps the two fields to the JSON keys goodid and num.
 */
package com.bravavio.mile.trophy.shipments.adapter;

import com.google.gson.annotations.SerializedName;

public class Wawa {
    @SerializedName("goodid")
    private String goodid;
    @SerializedName("num")
    private int num;

    public Wawa(String goodid, int num) {
        this.goodid = goodid;
        this.num = num;
    }

    public String getGoodid() {
        return goodid;
    }

    public int getNum() {
        return num;
    }

}
