/*
 * Wraps a single integer visibility flag that is read through its getter.
 */
package com.bravavio.mile.main.net_result;

public class LiveisShow {

    private int visble;

    public LiveisShow(int visble) {
        this.visble = visble;
    }

    public int getVisble() {
        return visble;
    }
}
