/*
 * Holds one record of the second list as parsed by Gson, using the same JSON keys as GetData. Each
 * field is filled from the key named in its SerializedName annotation.
 */
package com.bravavio.mile.myintegral.net_result;

import com.google.gson.annotations.SerializedName;

public class PayData {
    @SerializedName("user_id")
    private String user_id;
    /**
     * Kept as a string, so the view holder shows it exactly as sent, after a minus prefix.
     */
    @SerializedName("num")
    private String num;
    @SerializedName("note")
    private String note;
    /**
     * Parsed from a JSON number into a long that the view holder turns into a Date, so it is read
     * as milliseconds since the epoch.
     */
    @SerializedName("time")
    private long time;
    @SerializedName("good_id")
    private String good_id;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;

    /**
     * Takes name before img, the reverse of GetData's constructor, so positional arguments differ
     * between the two classes.
     */
    public PayData(String user_id, String num, String note, long time, String good_id, String name, String img) {
        this.user_id = user_id;
        this.num = num;
        this.note = note;
        this.time = time;
        this.good_id = good_id;
        this.name = name;
        this.img = img;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNum() {
        return num;
    }

    public String getNote() {
        return note;
    }

    public long getTime() {
        return time;
    }

    public String getGood_id() {
        return good_id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
