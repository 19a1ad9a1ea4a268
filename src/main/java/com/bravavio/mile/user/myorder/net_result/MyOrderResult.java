package com.bravavio.mile.user.myorder.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of get_order_list: one page of orders under "data". It is null when the page is empty
 * and the server answers with an error code instead.
 */
public class MyOrderResult {
    @SerializedName("data")
    private List<OrderItem> orderItems;

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }
}
