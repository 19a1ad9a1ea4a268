package com.bravavio.mile.user.myorder.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of get_order_list: one page of orders under "data"; null when the body carries no
 * "data".
 */
public class MyOrderResult {
    @SerializedName("data")
    private List<OrderItem> orderItems;

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }
}
