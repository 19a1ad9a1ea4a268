/*
 * Gson fills this bean from the extra part of the shop data reply. Each field is read from the
 * JSON key named in its @SerializedName. There are no setters, so values come only from parsing.
 */
package com.bravavio.mile.exchange.net_result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * get_shop_data 的 extra: 周卡(第0项)、月卡(第1项)
 * 通过 Bundle 传给周卡/月卡对话框, 所以要可序列化
 */
public class Extrabean implements Serializable {
    /**
     * Gson leaves a field null when its key is absent from the reply, so any getter here can
     * return null.
     */
    @SerializedName("item_id")
    private String item_id;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private String price;
    /**
     * price, gain and gift stay strings exactly as the server sends them, so any arithmetic needs
     * the caller to parse them.
     */
    @SerializedName("gain")
    private String gain;
    @SerializedName("gift")
    private String gift;
    @SerializedName("desc")
    private List<String> desc;
    @SerializedName("changeWord")
    private List<String> changeWord;

    public String getItem_id() {
        return item_id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getGain() {
        return gain;
    }

    public String getGift() {
        return gift;
    }

    public List<String> getDesc() {
        return desc;
    }

    /**
     * Returns the parsed list itself, so a caller that edits it also changes this bean.
     */
    public List<String> getChangeWord() {
        return changeWord;
    }
}
