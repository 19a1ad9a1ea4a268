/*
 * A single bill entry mapped by Gson from the keys named in each SerializedName. The constructor
 * sets every field, while Gson fills them from JSON.
 */
package com.bravavio.mile.bill.wawa.net_result;

import com.google.gson.annotations.SerializedName;

public class Data {

    public Data(String ord_id,String user_id,int num,String note,long time,String title,String type){

        this.ord_id = ord_id;
        this.user_id = user_id;
        this.num = num;
        this.note =note;
        this.time = time;
        this.title =title;
        this.type = type;
    }
    @SerializedName("ord_id")
    private String ord_id;
    @SerializedName("user_id")
    private  String user_id;
    @SerializedName("num")
    private int num;
    @SerializedName("note")
    private String note;
    /**
     * Used as milliseconds since the epoch when the row builds its Date.
     */
    @SerializedName("time")
    private long time;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;

    public String getType() {
        // A missing type is written back as "add", so this and every later read return "add"
        // instead of null.
        type = type==null ?"add":type;
        return type;
    }

    public String getOrd_id() {
        return ord_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getNum() {
        return num;
    }

    public String getNote() {
        return note;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
