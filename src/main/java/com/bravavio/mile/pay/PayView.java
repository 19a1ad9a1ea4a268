/*
 * Contract between PayPresenter and PayActivity: loaded data, errors, the tapped item, a payment
 * page with its order id, and payment results.
 */
package com.bravavio.mile.pay;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.mile.exchange.net_result.Extrabean;
import com.bravavio.mile.pay.net_result.Item;

import java.util.List;

public interface PayView extends MvpView{
    void showData(List<Item>items, List<Extrabean> extra);
    void showErrorMessage();
    void change(Item item);
    void showWeb(String url,String orderid);
    void showPayResult(String message);
}
