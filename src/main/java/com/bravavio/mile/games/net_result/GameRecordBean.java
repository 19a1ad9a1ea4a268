package com.bravavio.mile.games.net_result;

import com.google.gson.annotations.SerializedName;

/**
 * One row of get_play_records. state 0 is a missed grab, any other value a catch; time is epoch
 * milliseconds as digits.
 */
public class GameRecordBean {
    @SerializedName("play_records_id")
    private String play_records_id;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    @SerializedName("state")
    private int state;
    @SerializedName("time")
    private String time;

    public String getPlay_records_id() {
        return play_records_id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getState() {
        return state;
    }

    public String getTime() {
        return time;
    }
}
