/*
 * Wraps a list of Exchange.Wawa entries, not this package's Wawa, so Gson maps the list to the
 * JSON key good_arr.
 */
package com.bravavio.mile.trophy.shipments.adapter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShipmentsWawa {
    @SerializedName("good_arr")
    private List<com.bravavio.mile.trophy.Exchange.Wawa> list;

    public ShipmentsWawa(List<com.bravavio.mile.trophy.Exchange.Wawa> list) {
        this.list = list;
    }

    public List<com.bravavio.mile.trophy.Exchange.Wawa> getList() {
        return list;
    }

}
