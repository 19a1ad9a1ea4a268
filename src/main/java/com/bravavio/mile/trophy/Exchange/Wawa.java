/*
 * One line of the exchange request, holding a good id, a chosen quantity and a fictitious value,
 * which Gson serializes under the keys goodid, num and fictitious.
 */
package com.bravavio.mile.trophy.Exchange;

import com.google.gson.annotations.SerializedName;

public class Wawa {
    @SerializedName("goodid")
    private String goodid;
    @SerializedName("num")
    private int num;

    public int getFictitious() {
        return fictitious;
    }

    @SerializedName("fictitious")
    private int fictitious;

    public Wawa(String goodid,int num,int fictitious){
        this.goodid=goodid;
        this.num=num;
        this.fictitious=fictitious;
    }

    public String getGoodid() {
        return goodid;
    }

    public int getNum() {
        return num;
    }
}
