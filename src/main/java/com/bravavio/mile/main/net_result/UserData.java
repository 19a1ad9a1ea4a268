/*
 * Holds the "data" object of the login reply: account details, balances, upgrade information,
 * inviter details and week and month card status, with every value kept as a string whatever it
 * represents. Gson fills the fields by the keys in @SerializedName, and the getters hand them back
 * unchanged, so any numeric use requires the caller to parse the text.
 */
package com.bravavio.mile.main.net_result;

import com.google.gson.annotations.SerializedName;

public class UserData {

    @SerializedName("account")
    private String account;
    @SerializedName("userid")
    private String userid;
    @SerializedName("name")
    private String name;
    @SerializedName("lv")
    private String lv;
    @SerializedName("first_login")
    private String first_login;
    /**
     * score and coins arrive as text; convert them before comparing or adding, e.g. "120" must
     * become 120 first.
     */
    @SerializedName("score")
    private String score;
    @SerializedName("coins")
    private String coins;
    @SerializedName("sex")
    private String sex;
    //直播跳转地址
    @SerializedName("live_url")
    private String live_url;
    //新APK版本号
    @SerializedName("newVersion")
    private String newVersion;
    @SerializedName("invitor_msg")
    private String invitor_msg;
    //"0" until the user binds an inviter
    @SerializedName("invitor")
    private String invitor;
    //APK下载地址
    @SerializedName("apkurl")
    private String apkurl;

    /**
     * The wc_ and mc_ pairs each hold a day value and a state value as separate strings, next to
     * card_state, week_card_state and month_card_state.
     */
    @SerializedName("wc_day")
    private String wc_day;
    @SerializedName("wc_state")
    private String wc_state;
    @SerializedName("mc_day")
    private String mc_day;
    @SerializedName("mc_state")
    private String mc_state;
    @SerializedName("card_state")
    private String card_state;
    @SerializedName("week_card_state")
    private String week_card_state;
    @SerializedName("month_card_state")
    private String month_card_state;
    @SerializedName("monthcardCoins")
    private String monthcardCoins;
    @SerializedName("weekcardCoins")
    private String weekcardCoins;

    /**
     * The parameter order differs from the field order: newVersion, apkurl and invitor_msg come
     * before live_url. invitor has no parameter, and the class has no setter, so outside this
     * constructor only field-level deserialisation fills it.
     */
    public UserData(String account, String userid, String name, String lv, String first_login, String score, String coins, String sex, String newVersion, String apkurl,String invitor_msg,
                    String live_url,String wc_day,String wc_state,String mc_day,String mc_state,String card_state,String week_card_state,String month_card_state,String monthcardCoins,
    String weekcardCoins) {
        this.account = account;
        this.userid = userid;
        this.name = name;
        this.lv = lv;
        this.first_login = first_login;
        this.score = score;
        this.coins = coins;
        this.sex = sex;
        this.live_url = live_url;
        this.newVersion = newVersion;
        this.invitor_msg = invitor_msg;
        this.apkurl = apkurl;
        this.wc_day = wc_day;
        this.wc_state = wc_state;
        this.mc_day = mc_day;
        this.mc_state = mc_state;
        this.card_state = card_state;
        this.week_card_state = week_card_state;
        this.month_card_state = month_card_state;
        this.monthcardCoins = monthcardCoins;
        this.weekcardCoins = weekcardCoins;
    }

    /**
     * Card coin amounts are strings like the other balances, so parse them before doing
     * arithmetic.
     */
    public String getMonthcardCoins() {
        return monthcardCoins;
    }

    public String getWeekcardCoins() {
        return weekcardCoins;
    }

    public String getLive_url() {
        return live_url;
    }

    public String getInvitor_msg() {
        return invitor_msg;
    }

    /**
     * Returns null for objects made through the constructor, which never assigns invitor.
     */
    public String getInvitor() {
        return invitor;
    }

    public String getAccount() {
        return account;
    }

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getLv() {
        return lv;
    }

    public String getFirst_login() {
        return first_login;
    }

    public String getScore() {
        return score;
    }

    public String getCoins() {
        return coins;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Returned as received; any comparison with another version is left to the caller, and a plain
     * string comparison orders text, e.g. "10" sorts before "9".
     */
    public String getNewVersion() {
        return newVersion;
    }

    public String getApkurl() {
        return apkurl;
    }

    public String getWeek_card_state() {
        return week_card_state;
    }

    public String getMonth_card_state() {
        return month_card_state;
    }

    public String getWc_day() {
        return wc_day;
    }

    public String getWc_state() {
        return wc_state;
    }

    public String getMc_day() {
        return mc_day;
    }

    public String getMc_state() {
        return mc_state;
    }

    public String getCard_state() {
        return card_state;
    }
}
