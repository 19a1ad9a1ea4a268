/*
 * One entry of a shop's item list, filled by Gson from the data array of PayItem. It holds ids,
 * icon, name, price, gain, their type strings and a description, all as strings, plus a selection
 * flag used by the list rows.
 */
package com.bravavio.mile.pay.net_result;

import com.google.gson.annotations.SerializedName;

/**
 *  项目
 */
public class Item {
    @SerializedName("item_id")
    private String item_id;
    @SerializedName("shop_id")
    private String shop_id;
    @SerializedName("icon")
    private String icon;
    @SerializedName("name")
    private String name;
    @SerializedName("price_type")
    private String price_type;
    @SerializedName("price")
    private String price;
    @SerializedName("gain_type")
    private String gain_type;
    @SerializedName("gain")
    private String gain;
    @SerializedName("desc")
    private String desc;
    /**
     * Has no serialized name and is not in the constructor, so it starts false when built that
     * way. PayViewHolder writes it from the check box and reads it back on binding, so a selection
     * survives row recycling.
     */
    private boolean isCheck;//是否选择了该项目

    public Item(String item_id, String shop_id, String icon, String name, String price_type, String price, String gain_type, String gain, String desc) {
        this.item_id = item_id;
        this.shop_id = shop_id;
        this.icon = icon;
        this.name = name;
        this.price_type = price_type;
        this.price = price;
        this.gain_type = gain_type;
        this.gain = gain;
        this.desc = desc;
    }

    public String getItem_id() {
        return item_id;
    }
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPrice_type() {
        return price_type;
    }

    /**
     * A string; PayViewHolder shows it unchanged after a yuan sign, so no number parsing or
     * formatting happens.
     */
    public String getPrice() {
        return price;
    }

    public String getGain_type() {
        return gain_type;
    }

    public String getGain() {
        return gain;
    }

    public String getDesc() {
        return desc;
    }

}
