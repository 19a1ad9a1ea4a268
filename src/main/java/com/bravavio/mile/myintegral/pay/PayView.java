/*
 * Contract the presenter uses to return a fetched PayData list to the fragment.
 */
package com.bravavio.mile.myintegral.pay;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.mile.myintegral.net_result.PayData;

import java.util.List;

interface PayView extends MvpView {
    void showData(List<PayData> datas);
}
