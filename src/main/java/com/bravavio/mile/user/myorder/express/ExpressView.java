/*
 * Contract the presenter uses to hand loaded shipping entries to the screen.
 */
package com.bravavio.mile.user.myorder.express;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.mile.user.myorder.net_result.ExpressData;

import java.util.List;

public interface ExpressView extends MvpView {
    void show(List<ExpressData>expressDatas);
}
