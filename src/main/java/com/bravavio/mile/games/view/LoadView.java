/*
 * Immutable holder of a single int, set in the constructor and read back through getVisble.
 */
package com.bravavio.mile.games.view;

public class LoadView {
    private int visble;
    public LoadView(int visble){
        this.visble =visble;
    }
    public int getVisble() {
        return visble;
    }
}
