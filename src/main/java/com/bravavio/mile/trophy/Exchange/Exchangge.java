/*
 * Pairs one trophy with the quantity chosen for it; the quantity starts at one and the presenter
 * changes it.
 */
package com.bravavio.mile.trophy.Exchange;

import com.bravavio.mile.trophy.net_result.Trophy;

public class Exchangge {
    private Trophy trophy;
    private int initQuantity=1;

    public Exchangge(Trophy trophy){
        this.trophy=trophy;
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
