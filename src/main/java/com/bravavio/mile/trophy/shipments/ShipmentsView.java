package com.bravavio.mile.trophy.shipments;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.mile.trophy.shipments.adapter.ShipmentChangge;

/**
 * View side of ShipmentsPresenter. chanage(int) receives the summed quantity of all items.
 */
public interface ShipmentsView extends MvpView {

    void chanage(ShipmentChangge shipmentChangge, int num);

    void chanage(int sum);

    void showAddress();

    void showGotoAddress();

    void showMessage(String message);
}
