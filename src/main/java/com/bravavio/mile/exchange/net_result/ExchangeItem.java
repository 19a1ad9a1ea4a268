/*
 * Gson-mapped reply for the shop item list: errcode 0 marks success, items come from the "data"
 * key through getDatas, and errmsg and extra carry the rest. It has no setters, so after
 * construction or parsing only Gson or the constructor fill it.
 */
package com.bravavio.mile.exchange.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeItem {

    @SerializedName("extra")
    private List<Extrabean> extra;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;
    @SerializedName("data")
    private List<Item> datas;

    public ExchangeItem(List<Item> datas, List<Extrabean> extra, int errcode, String errmsg) {
        this.datas = datas;
        this.extra = extra;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<Item> getDatas() {
        return datas;
    }

    public List<Extrabean> getExtra() {
        return extra;
    }
}
