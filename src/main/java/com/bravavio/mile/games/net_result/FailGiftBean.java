/*
 * Mutable holder for a machine address and four int values, with plain getters and setters and
 * Java serialization support.
 */
package com.bravavio.mile.games.net_result;

import java.io.Serializable;

/**
 * Serializable works because every field is a String or an int; adding a non-serializable field
 * would make serialization fail.
 */
public class FailGiftBean implements Serializable{

    private String mac_addr;
    private int failed;
    private int fail_gift;
    private int wc_day;
    private int mc_day;

    public String getMac_addr() {
        return mac_addr;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public int getFailed() {
        return failed;
    }

    public void setFailed(int failed) {
        this.failed = failed;
    }

    public int getFail_gift() {
        return fail_gift;
    }

    public void setFail_gift(int fail_gift) {
        this.fail_gift = fail_gift;
    }

    public int getWc_day() {
        return wc_day;
    }

    public void setWc_day(int wc_day) {
        this.wc_day = wc_day;
    }

    public int getMc_day() {
        return mc_day;
    }

    public void setMc_day(int mc_day) {
        this.mc_day = mc_day;
    }
}
