/*
 * Calls the presenter makes on the screen: show items, report an exchange, select one item.
 */
package com.bravavio.mile.exchange;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.mile.exchange.net_result.Item;

import java.util.List;

public interface ExchangeView extends MvpView {
    void showData(List<Item> datas);
    void showResult(int scource,int curry);
    void change(Item item);
}
