/*
 * Callbacks telling the order screen a first or further page arrived.
 */
package com.bravavio.mile.user.myorder;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface MyOrderView extends MvpView{

    void showData();

    void showLoadMore();
}
