/*
 * Reply to get_order_by_id. data becomes an ItemData holding the goods list and the order header,
 * while errcode and errmsg carry the status. getItemData returns null if data is absent.
 */
package com.bravavio.mile.user.myorder.net_result;

import com.google.gson.annotations.SerializedName;

public class MyOrderItem {
    @SerializedName("data")
    private ItemData itemData;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public int geterrcode() {
        return errcode;
    }

    public String geterrmsg() {
        return errmsg;
    }

    public MyOrderItem(ItemData itemData, int errcode, String errmsg) {
        this.itemData = itemData;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public ItemData getItemData() {
        return itemData;
    }
}
