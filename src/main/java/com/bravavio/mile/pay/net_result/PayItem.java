/*
 * Holds the JSON reply of PayApi.itemCall: data becomes the Item list and extra a list of
 * Extrabean, beside errcode and errmsg. Gson fills them by serialized name, so getDatas returns
 * null if the reply has no data field, and PayAdapter then shows zero rows.
 */
package com.bravavio.mile.pay.net_result;

import com.google.gson.annotations.SerializedName;
import com.bravavio.mile.exchange.net_result.Extrabean;

import java.util.List;

public class PayItem {
    @SerializedName("data")
    private List<Item> datas;
    @SerializedName("extra")
    private List<Extrabean> extra;

    public PayItem(List<Item> datas, List<Extrabean> extra, int errcode, String errmsg) {
        this.datas = datas;
        this.extra = extra;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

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
