/*
 * Simple pair of strings, a barrage text and a name, settable through either the two-argument
 * constructor or the setters.
 */
package com.bravavio.mile.games.net_result;

public class GameMessagBean {
    private String barrage;
    private String name;



    public String getBarrage() {
        return barrage;
    }

    public void setBarrage(String barrage) {
        this.barrage = barrage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public GameMessagBean(String barrage, String name) {
        this.barrage = barrage;
        this.name = name;
    }

    /**
     * Leaves both fields null until set.
     */
    public GameMessagBean() {
    }

}
