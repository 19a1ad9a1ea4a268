/*
 * Holds the JSON reply of PayApi.getPayUurl: the payment url, item, price and order id, plus
 * errcode and errmsg. Gson fills each field by its serialized name, and the getters only read the
 * fields back.
 */
package com.bravavio.mile.pay.net_result;

import com.google.gson.annotations.SerializedName;

public class GetPayUrl {
    @SerializedName("url")
    private String url;
    @SerializedName("item")
    private String item;
    @SerializedName("price")
    private String price;
    @SerializedName("orderid")
    private String orderid;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public GetPayUrl(String url, String item, String price, String orderid, int errcode, String errmsg) {
        this.url = url;
        this.item = item;
        this.price = price;
        this.orderid = orderid;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public String getUrl() {
        return url;
    }

    public String getItem() {
        return item;
    }

    public String getPrice() {
        return price;
    }

    /**
     * This order id is the value PayApi.getPayState takes to look up the state of the order.
     */
    public String getOrderid() {
        return orderid;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
