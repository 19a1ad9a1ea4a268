package com.bravavio.mile.trophy.net_result;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of get_post_coins. Its data is a DataBean: the postage text to confirm and a state, where
 * 0 means the shipment cannot be requested.
 */
public class PostageBean {

    public static class DataBean {
        @SerializedName("msg")
        private String msg;
        @SerializedName("state")
        private int state;

        public String getMsg() {
            return msg;
        }

        public int isState() {
            return state;
        }
    }
}
