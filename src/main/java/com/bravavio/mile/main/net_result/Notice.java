/*
 * Carries one entry of the index reply's "notice" array, with type, message, version, image URL,
 * title and target URL all kept as strings. The getters use lower-case names after "get", for
 * example gettype, so callers must spell them exactly that way.
 */
package com.bravavio.mile.main.net_result;

import com.google.gson.annotations.SerializedName;

public class Notice {

    @SerializedName("type")
    private String type;
    @SerializedName("msg")
    private String msg;
    @SerializedName("version")
    private String version;
    @SerializedName("img_url")
    private String img_url;
    @SerializedName("title")
    private String title;
    @SerializedName("targetUrl")
    private String targetUrl;

    public String gettype() {
        return type;
    }

    public String getmsg() {
        return msg;
    }

    public String getversion() {
        return version;
    }

    public String getimg_url() {
        return img_url;
    }

    public String gettitle() {
        return title;
    }

    public String gettargetUrl() {
        return targetUrl;
    }

    /**
     * Parameter order matches field declaration order; all six are strings, so a swapped argument
     * still compiles.
     */
    public Notice(String type, String msg, String version, String img_url, String title, String targetUrl) {
        this.type = type;
        this.msg = msg;
        this.version = version;
        this.img_url = img_url;
        this.title = title;
        this.targetUrl = targetUrl;
    }
}
