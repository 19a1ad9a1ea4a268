/*
 * Gson model for one recharge record, with each field filled from the JSON key of the same name.
 * The fields are read only through getters.
 */
package com.bravavio.mile.bill.recharge.net_result;

import com.google.gson.annotations.SerializedName;

public class Data {
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("ord_id")
    private String ord_id;
    @SerializedName("cost")
    private String cost;
    @SerializedName("item_id")
    private String item_id;
    /**
     * Values 1, 2 and 3 select a status label in the view holder.
     */
    @SerializedName("state")
    private int state;
    /**
     * The view holder reads this as epoch milliseconds.
     */
    @SerializedName("time")
    private long time;
    /**
     * 0 and 1 select an icon in the view holder.
     */
    @SerializedName("pay_type")
    private int pay_type;
    @SerializedName("name")
    private String name;
    @SerializedName("gain")
    private String gain;
    @SerializedName("type")
    private String type;

    public Data(String user_id, String ord_id, String cost, String item_id, int state, long time, int pay_type, String name, String gain, String type) {
        this.user_id = user_id;
        this.ord_id = ord_id;
        this.cost = cost;
        this.item_id = item_id;
        this.state = state;
        this.time = time;
        this.pay_type = pay_type;
        this.name = name;
        this.gain = gain;
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getOrd_id() {
        return ord_id;
    }

    public String getCost() {
        return cost;
    }

    public String getItem_id() {
        return item_id;
    }

    public int getState() {
        return state;
    }

    public long getTime() {
        return time;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getName() {
        return name;
    }

    public String getGain() {
        return gain;
    }

    public String getType() {
        // A missing type becomes "add", and the field is overwritten, so later calls return it
        // directly.
        type = type == null ? "add" : type;
        return type;
    }
}
