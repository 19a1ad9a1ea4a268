/*
 * Read-only model of one game play record, filled from the JSON keys named by @SerializedName or
 * built with the nine-argument constructor; there are no setters.
 */
package com.bravavio.mile.games.net_result;

import com.google.gson.annotations.SerializedName;

/**
 * 抓娃娃游戏记录
 */
public class GameRecord {
    @SerializedName("ord_id")
    private String ord_id;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("item_id")
    private String item_id;
    /**
     * state is an int, so a record whose JSON has no state key reads as 0.
     */
    @SerializedName("state")
    private int state;
    @SerializedName("time")
    private String time;
    @SerializedName("macid")
    private String macid;
    /**
     * rdUrl is the one camel-case key here, so the annotation has to match that spelling exactly.
     */
    @SerializedName("rdUrl")
    private String rdUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;

    public String getord_id() {
        return ord_id;
    }

    public String getuser_id(){
        return user_id;
    }

    public String getitem_id(){
        return item_id;
    }

    public int getstate(){
        return state;
    }

    public String gettime(){
        return time;
    }

    public String getmacid() {
        return macid;
    }

    public String getrdUrl() {
        return rdUrl;
    }

    public String getname() {
        return name;
    }

    public String  getimg() {
        return img;
    }


    /**
     * Parameter order matches field order; Gson does not run this constructor when parsing, since
     * the class has no no-arg constructor.
     */
    public GameRecord(String ord_id, String user_id, String item_id, int state, String time, String macid, String rdUrl, String name, String img) {
        this.ord_id = ord_id;
        this.user_id = user_id;
        this.item_id = item_id;
        this.state = state;
        this.time = time;
        this.macid = macid;
        this.rdUrl = rdUrl;
        this.name = name;
        this.img = img;
    }
}
