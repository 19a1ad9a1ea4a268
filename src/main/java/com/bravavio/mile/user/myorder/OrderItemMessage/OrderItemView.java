/*
 * Callback the order-detail presenter uses to hand loaded order data to the screen.
 */
package com.bravavio.mile.user.myorder.OrderItemMessage;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.mile.user.myorder.net_result.ItemData;

public interface OrderItemView extends MvpView {

    void show(ItemData itemData);
}
