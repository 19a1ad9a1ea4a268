/*
 * One row of an order list. Gson fills the seven string fields from the keys ord_id, user_id,
 * addr_id, time, state, name and cnt, and the getters return them exactly as read.
 */
package com.bravavio.mile.user.myorder.net_result;

import com.google.gson.annotations.SerializedName;

public class OrderItem {
    @SerializedName("ord_id")
    private String ord_id;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("addr_id")
    private String addr_id;
    /**
     * time is a String here, while UserInfoOrder reads its own time key as a long. The two classes
     * therefore expect different JSON types for time, and neither can be swapped in for the other.
     */
    @SerializedName("time")
    private String time;
    @SerializedName("state")
    private String state;
    @SerializedName("name")
    private String name;
    @SerializedName("cnt")
    private String cnt;


    public String getord_id() {
        return ord_id;
    }

    public String getuser_id() {
        return user_id;
    }

    public String getaddr_id() {
        return addr_id;
    }

    public String gettime() {
        return time;
    }

    public String getstate() {
        return state;
    }

    public String getname() {
        return name;
    }

    public String getcnt() {
        return cnt;
    }

    /**
     * The parameters follow the field order; no value is checked or converted.
     */
    public OrderItem(String ord_id, String user_id, String addr_id, String time, String state, String name, String cnt) {
        this.ord_id = ord_id;
        this.user_id = user_id;
        this.addr_id = addr_id;
        this.time = time;
        this.state = state;
        this.name = name;
        this.cnt = cnt;
    }
}
