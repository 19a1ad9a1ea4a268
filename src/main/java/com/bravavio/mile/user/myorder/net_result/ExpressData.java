/*
 * One tracking record from the data list of a get_post_info reply. Gson fills time, ftime and
 * context from keys of the same names, and the getters return them as read, all as strings.
 */
package com.bravavio.mile.user.myorder.net_result;

import com.google.gson.annotations.SerializedName;

public class ExpressData {
    @SerializedName("time")
    private String time;
    @SerializedName("ftime")
    private String ftime;
    @SerializedName("context")
    private String context;

    public String gettime() {
        return time;
    }

    public String getftime() {
        return ftime;
    }

    public String getcontext() {
        return context;
    }

    public ExpressData(String time, String ftime, String context) {
        this.time = time;
        this.ftime = ftime;
        this.context = context;
    }
}
