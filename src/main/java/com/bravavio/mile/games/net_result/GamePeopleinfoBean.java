package com.bravavio.mile.games.net_result;

import com.google.gson.annotations.SerializedName;

/**
 * One catch of another player from get_other_play_records. cnt is the player's total catch count,
 * the same on every row; time is epoch milliseconds.
 */
public class GamePeopleinfoBean {
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    @SerializedName("time")
    private long time;
    @SerializedName("cnt")
    private int cnt;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public long getTime() {
        return time;
    }

    public int getCnt() {
        return cnt;
    }
}
