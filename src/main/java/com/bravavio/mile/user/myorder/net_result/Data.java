/*
 * Holds one user's profile as read from a JSON reply. Gson fills each private field from the key
 * named in its SerializedName annotation, and each getter returns that value unchanged.
 */
package com.bravavio.mile.user.myorder.net_result;

import com.google.gson.annotations.SerializedName;

public class Data {
    @SerializedName("account")
    private String account;
    @SerializedName("userid")
    private String userid;
    @SerializedName("name")
    private String name;
    @SerializedName("lv")
    private String lv;
    @SerializedName("score")
    private String score;
    @SerializedName("coins")
    private String coins;
    @SerializedName("sex")
    private String sex;

    public String getaccount() {
        return account;
    }

    public String getuserid() {
        return userid;
    }

    public String getname() {
        return name;
    }

    public String getlv() {
        return lv;
    }

    public String getscore() {
        return score;
    }

    public String getcoins() {
        return coins;
    }
    public String getsex() {
        return sex;
    }

    /**
     * Every value, lv, score and coins included, is kept as a String, so any arithmetic needs
     * parsing by the caller. The parameters follow the field order, with sex last.
     */
    public Data(String account, String userid, String name, String lv, String score, String coins,String sex) {
        this.account = account;
        this.userid = userid;
        this.name = name;
        this.lv = lv;
        this.score = score;
        this.coins = coins;
        this.sex = sex;
    }
}
