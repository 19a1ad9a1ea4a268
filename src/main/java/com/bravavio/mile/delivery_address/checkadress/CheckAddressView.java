/*
 * Callbacks the address screen provides: the presenter drives show, dataChange and the progress
 * pair, and each row holder forwards dele, ischeck, seleAddress and change clicks.
 */
package com.bravavio.mile.delivery_address.checkadress;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.mile.delivery_address.net_result.Address;

public interface CheckAddressView extends MvpView {
    void show();

    void dele(Address address);

    void ischeck(Address address);

    void dataChange();

    void disProgess();

    void showProgessView();

    void seleAddress(Address address);

    void change(Address address);
}
