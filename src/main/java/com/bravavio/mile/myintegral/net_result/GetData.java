/*
 * Holds one fetched record as parsed by Gson. Each field is filled from the JSON key named in its
 * SerializedName annotation, and the getters return the values unchanged.
 */
package com.bravavio.mile.myintegral.net_result;

import com.google.gson.annotations.SerializedName;

public class GetData {
    @SerializedName("user_id")
    private String user_id;
    /**
     * Kept as a string, so the view holder displays the amount exactly as sent.
     */
    @SerializedName("num")
    private String num;
    @SerializedName("note")
    private String note;
    /**
     * Read from a JSON number into a long, which the view holder treats as milliseconds since the
     * epoch.
     */
    @SerializedName("time")
    private long time;
    @SerializedName("good_id")
    private String good_id;
    @SerializedName("img")
    private String img;
    @SerializedName("name")
    private String name;

    /**
     * Takes img before name, the reverse of PayData's constructor, so check the argument order
     * when building either class by hand.
     */
    public GetData(String user_id, String num, String note, long time, String good_id, String img, String name) {
        this.user_id = user_id;
        this.num = num;
        this.note = note;
        this.time = time;
        this.good_id = good_id;
        this.img = img;
        this.name = name;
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

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
