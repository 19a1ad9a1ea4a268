/*
 * Holds the "data" payload of the index reply: the "mac_list" array as Machineries objects and the
 * "notice" array as Notice objects; the getters return the stored lists themselves, not copies.
 */
package com.bravavio.mile.main.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainDate {

    @SerializedName("mac_list")
    private List<Machineries> machineries;
    @SerializedName("notice")
    private List<Notice> notices;

    public MainDate(List<Machineries> machineries, List<Notice> notices) {
        this.machineries = machineries;
        this.notices = notices;
    }

    public List<Machineries> getMachineries() {
        return machineries;
    }

    public List<Notice> getNotices() {
        return notices;
    }
}
