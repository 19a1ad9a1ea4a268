/*
 * Callbacks that the row holders and the presenter use to drive the exchange screen.
 */
package com.bravavio.mile.trophy.Exchange;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ExchanggeView extends MvpView {
    void chanage(Exchangge exchangge,int num);
    void chanage(int num);
    void showMessage(String message);
}
