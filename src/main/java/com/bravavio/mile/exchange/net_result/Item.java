/*
 * One shop item as parsed by Gson, with every server field kept as a string, plus the isCheck flag
 * the exchange screen uses to mark the selected row. The sample record in the comment shows the
 * keys the annotations map.
 */
package com.bravavio.mile.exchange.net_result;

import com.google.gson.annotations.SerializedName;

public class Item {
    /**
     * item_id : 1
     * shop_id : 1
     * icon : image url
     * name : 1333娃娃币
     * price_type : score
     * price : 100
     * gain_type : coins
     * gain : 1333
     * desc : 兑换成*异光VIP3,获得1333娃娃币
     */
    private boolean isCheck;
    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private String price;

    /**
     * Sent as the item_id query parameter when this item is exchanged.
     */
    @SerializedName("item_id")
    private String item_id;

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

    /**
     * Fields declared after the constructor are mapped the same way; declaration order does not
     * matter to Gson.
     */
    @SerializedName("shop_id")
    private String shop_id;
    @SerializedName("icon")
    private String icon;
    @SerializedName("price_type")
    private String price_type;
    @SerializedName("gain_type")
    private String gain_type;
    @SerializedName("gain")
    private String gain;
    @SerializedName("desc")
    private String desc;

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
