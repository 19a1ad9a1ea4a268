/*
 * One entry of an order's goods list: good_id, name, img and num, each kept as the string Gson
 * read.
 */
package com.bravavio.mile.user.myorder.net_result;

import com.google.gson.annotations.SerializedName;

public class WawaItem {
    @SerializedName("good_id")
    private String good_id;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    /**
     * num is a String, so summing quantities means parsing each value first.
     */
    @SerializedName("num")
    private String num;

    public String getgood_id() {
        return good_id;
    }

    public String getname() {
        return name;
    }

    public String getimg() {
        return img;
    }

    public String getnum() {
        return num;
    }

    public WawaItem(String good_id, String name, String img, String num) {
        this.good_id = good_id;
        this.name = name;
        this.img = img;
        this.num = num;
    }
}
