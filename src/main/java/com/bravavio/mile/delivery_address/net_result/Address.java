/*
 * Gson model for one delivery address from the get_address data array. Its fields map to JSON keys
 * through @SerializedName. Only state can change after construction, through setState, which the
 * presenter uses to move the default flag.
 */
package com.bravavio.mile.delivery_address.net_result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address implements Serializable {


    /**
     * This is the value sent as the addrid query parameter by delete, set default and update.
     */
    @SerializedName("addr_id")
    private String addr_id;
    @SerializedName("user_id")
    private String user_id;

    public String getAddr_id() {
        return addr_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAddr() {
        return addr;
    }

    public String getTel() {
        return tel;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    @SerializedName("addr")
    private String addr;
    @SerializedName("tel")
    private String tel;
    @SerializedName("name")
    private String name;
    //1 为默认地址
    @SerializedName("state")
    private int state;

    public Address(String addr_id, String user_id, String addr, String tel, String name, int state) {
        this.addr_id = addr_id;
        this.user_id = user_id;
        this.addr = addr;
        this.tel = tel;
        this.name = name;
        this.state = state;
    }

    /**
     * The presenter only writes 0 to clear the flag or 1 to mark the chosen default.
     */
    public void setState(int state) {
        this.state = state;
    }
}
