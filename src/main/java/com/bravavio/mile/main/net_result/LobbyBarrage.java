/*
 * Models one lobby barrage message: the JSON "barrage" text plus a nested "userInfo" object
 * describing who sent it. Both fields are public and are also exposed through getters.
 */
package com.bravavio.mile.main.net_result;

import com.google.gson.annotations.SerializedName;

public class LobbyBarrage {

    @SerializedName("userInfo")
    public userInfo userInfo;
    @SerializedName("barrage")
    public String barrage;

    public LobbyBarrage(LobbyBarrage.userInfo userInfo, String barrage) {
        this.userInfo = userInfo;
        this.barrage = barrage;
    }

    public userInfo getUserInfo() {
        return userInfo;
    }

    public String getBarrage() {
        return barrage;
    }

    public class userInfo{

        private String name;
        private String headimg;
        private String first_login;
        private int userid;
        private String account;

        public userInfo(String name, String headimg, String first_login, int userid, String account) {
            this.name = name;
            this.headimg = headimg;
            this.first_login = first_login;
            this.userid = userid;
            this.account = account;
        }

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getFirst_login() {
            return first_login;
        }

        public int getUserid() {
            return userid;
        }

        public String getAccount() {
            return account;
        }
    }

}
