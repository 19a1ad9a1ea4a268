/*
 * Contract through which the presenter hands a fetched Result to the screen.
 */
package com.bravavio.mile.bill.recharge;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.mile.bill.recharge.net_result.Result;

public interface RecharageView extends MvpView {
    void showData(Result result);

}
