/*
 * View contract for the bill screen: show gets a displayable result, and notDate covers empty or
 * failed loads.
 */
package com.bravavio.mile.bill.wawa;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.mile.bill.wawa.net_result.Result;

public interface WawaBillView extends MvpView {

    void show(Result result);
    void notDate();
}
