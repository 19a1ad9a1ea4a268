/*
 * Contract the presenter drives: show renders a result, getOrderId supplies the query value, and
 * cancel stops refreshing.
 */
package com.bravavio.mile.user.Logistics;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.mile.user.Logistics.net_result.BaseResult;

public interface LogisticsView extends MvpView {

    void show(BaseResult baseResult);
    String getOrderId();
    void cancel();

}
