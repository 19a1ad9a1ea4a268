/*
 * Holds one trophy picked for shipping, the quantity chosen for it (starting at 1) and a checked
 * flag; the list adapter and view holder read these to draw each row.
 */
package com.bravavio.mile.trophy.shipments.adapter;

import com.bravavio.mile.trophy.net_result.Trophy;

public class ShipmentChangge {
    private Trophy trophy;
    private int initQuantity=1;
    private boolean isCheck;

    public ShipmentChangge(Trophy trophy) {
        this.trophy = trophy;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setInitQuantity(int initQuantity) {
        this.initQuantity = initQuantity;
    }

    public Trophy getTrophy() {
        return trophy;
    }

    public int getInitQuantity() {
        return initQuantity;
    }

}
