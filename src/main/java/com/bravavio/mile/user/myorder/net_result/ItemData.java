/*
 * The data object of a get_order_by_id reply. The key goods becomes the list of WawaItem entries
 * and info becomes the UserInfoOrder header. Either getter returns null when its key is absent.
 */
package com.bravavio.mile.user.myorder.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemData {
    @SerializedName("goods")
    private List<WawaItem> wawaItem;
    @SerializedName("info")
    private UserInfoOrder userInfoOrder;

    public List<WawaItem> getWawaItem() {
        return wawaItem;
    }

    public UserInfoOrder getUserInfoOrder() {
        return userInfoOrder;
    }

    public ItemData(List<WawaItem> wawaItem, UserInfoOrder userInfoOrder) {
        this.wawaItem = wawaItem;
        this.userInfoOrder = userInfoOrder;
    }
}
