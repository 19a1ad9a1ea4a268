package com.bravavio.mile.user.Logistics.net_result;

import com.google.gson.annotations.SerializedName;

/**
 * One tracking step. The adapter splits time at spaces into day and clock. fTime is not read.
 */
public class LogisticsData {

    @SerializedName("time")
    private String time;
    @SerializedName("ftime")
    private String fTime;
    @SerializedName("context")
    private String context;

    public LogisticsData(String time, String fTime, String context) {
        this.time = time;
        this.fTime = fTime;
        this.context = context;
    }

    public String getTime() {
        return time;
    }

    public String getfTime() {
        return fTime;
    }

    public String getContext() {
        return context;
    }
}
