/*
 * Package-private view contract: showMessage for any error text, sucess once the address is saved.
 */
package com.bravavio.mile.delivery_address;

import com.hannesdorfmann.mosby.mvp.MvpView;

interface DeliveryAddressView extends MvpView {
    void showMessage(String message);
    void sucess();
}
