/*
 * The order header from the info object of a single-order reply: id, state, time, phone, address
 * and a name, all filled by Gson.
 */
package com.bravavio.mile.user.myorder.net_result;

import com.google.gson.annotations.SerializedName;

public class UserInfoOrder {
    @SerializedName("ord_id")
    private String ord_id;
    @SerializedName("state")
    private String state;
    /**
     * Being a long, this needs a JSON number; a missing key leaves it at 0.
     */
    @SerializedName("time")
    private long time;
    @SerializedName("tel")
    private String tel;
    @SerializedName("addr")
    private String addr;


    /**
     * Only ord_id is null-guarded. A missing id comes back as an empty string, so callers can
     * concatenate or compare it directly, while the other String getters can return null.
     */
    public String getord_id() {
        return ord_id ==null?"":ord_id;
    }

    public String getstate() {
        return state;
    }

    public long gettime() {
        return time;
    }

    public String gettel() {
        return tel;
    }

    public String getaddr() {
        return addr;
    }

    public String getname() {
        return name;
    }

    /**
     * Declared after the getters. Gson matches fields by annotation, not by position, so this
     * placement has no effect.
     */
    @SerializedName("name")
    private String name;

    public UserInfoOrder(String ord_id, String state, long time, String tel, String addr, String name) {
        this.ord_id = ord_id;
        this.state = state;
        this.time = time;
        this.tel = tel;
        this.addr = addr;
        this.name = name;
    }

}
