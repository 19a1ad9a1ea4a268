/*
 * Read-only description of one machine from the macid lookup, with its address, number, price,
 * state, good id, two rd_url values, user_id, image and two counts; Gson fills it by key.
 */
package com.bravavio.mile.games.net_result;

import com.google.gson.annotations.SerializedName;

public class MacBymacid {
    @SerializedName("mac_addr")
    private String mac_addr;
    @SerializedName("mac_no")
    private String mac_no;
    /**
     * The int fields read as 0 when their keys are absent, and a JSON number with a fraction, such
     * as 1.5, fails to parse into them.
     */
    @SerializedName("price")
    private int price;
    @SerializedName("classify")
    private int classify;
    @SerializedName("state")
    private int state;
    @SerializedName("good_id")
    private int good_id;
    @SerializedName("rd_url1")
    private String rd_url1;
    @SerializedName("rd_url2")
    private String rd_url2;
    @SerializedName("mac_id")
    private int mac_id;
    @SerializedName("user_id")
    private int user_id;
    @SerializedName("img")
    private String img;
    @SerializedName("total")
    private int total;
    @SerializedName("empty")
    private int empty;

    public String getMac_addr() {
        return mac_addr;
    }

    public String getMac_no() {
        return mac_no;
    }

    public int getPrice() {
        return price;
    }

    public int getClassify() {
        return classify;
    }

    public int getState() {
        return state;
    }

    public int getGood_id() {
        return good_id;
    }

    public String getRd_url1() {
        return rd_url1;
    }

    public String getRd_url2() {
        return rd_url2;
    }

    public int getMac_id() {
        return mac_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getTotal() {
        return total;
    }

    public int getEmpty() {
        return empty;
    }

    public String getImg() {
        return img;
    }

    /**
     * Parameter order differs from field order: it starts with mac_id, user_id, img, total, empty
     * and ends with mac_addr, so positional callers must follow this list, not the fields.
     */
    public MacBymacid(int mac_id, int user_id, String img, int total, int empty, String mac_no, int price, int classify, int state, int good_id, String rd_url1, String rd_url2, String mac_addr) {
        this.mac_id = mac_id;
        this.user_id = user_id;
        this.img = img;
        this.total = total;
        this.empty = empty;
        this.mac_no = mac_no;
        this.price = price;
        this.classify = classify;
        this.state = state;
        this.good_id = good_id;
        this.rd_url1 = rd_url1;
        this.rd_url2 = rd_url2;
        this.mac_addr = mac_addr;

    }

}
