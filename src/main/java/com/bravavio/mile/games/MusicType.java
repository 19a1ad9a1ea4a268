/*
 * Immutable holder for one int type code, set only through the constructor.
 */
package com.bravavio.mile.games;

public class MusicType {
    private int type ;
    public MusicType(int type){
        this.type = type;
    }
    public int getType(){
        return type;
    }
}
