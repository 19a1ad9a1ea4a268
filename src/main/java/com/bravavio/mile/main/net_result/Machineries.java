package com.bravavio.mile.main.net_result;

import com.google.gson.annotations.SerializedName;

public class Machineries {

    @SerializedName("mac_id")
    private int mac_id;
    @SerializedName("good_id")
    private String good_id;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("state")
    private int state;
    /**
     * Stored as a whole number; read it through getPrice or getPircesValue for arithmetic and
     * through getPirces for display.
     */
    @SerializedName("price")
    private int price;
    @SerializedName("rd_url1")
    private String rd_url1;
    @SerializedName("rd_url2")
    private String rd_url2;
    @SerializedName("mac_addr")
    private String mac_addr;
    @SerializedName("create_time")
    private String create_time;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    @SerializedName("msg")
    private String msg;
    @SerializedName("mac_no")
    private String mac_no;
    @SerializedName("classify")
    private int classify;
    @SerializedName("classtitle")
    private String classtitle;
    @SerializedName("userCnt")
    private int userCnt;

    /**
     * Argument order must follow the parameter list exactly, because many neighbouring parameters
     * share the type String or int and a swap still compiles.
     */
    public Machineries(int mac_id, String good_id, String user_id, int state, int price, String rd_url1, String rd_url2, String mac_addr, String create_time, String name, String img, String msg, String mac_no, int classify, String classtitle, int userCnt) {
        this.mac_id = mac_id;
        this.good_id = good_id;
        this.user_id = user_id;
        this.state = state;
        this.price = price;
        this.rd_url1 = rd_url1;
        this.rd_url2 = rd_url2;
        this.mac_addr = mac_addr;
        this.create_time = create_time;
        this.name = name;
        this.img = img;
        this.msg = msg;
        this.mac_no = mac_no;
        this.classify = classify;
        this.classtitle = classtitle;
        this.userCnt = userCnt;
    }

    public int getClassify() {
        return classify;
    }

    public String getClasstitle() {
        return classtitle;
    }

    public String getMac_no() {
        return mac_no;
    }

    public int getMac_id() {
        return mac_id;
    }

    public String getGood_id() {
        return good_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    /**
     * Appends the unit text to the number by string concatenation, so a price of 20 yields
     * "20币/次".
     */
    public String getPirces() {
        return price+"币/次";
    }

    /**
     * Returns the same raw integer as getPrice.
     */
    public int getPircesValue(){
        return price;
    }

    /**
     * Returns img, the same value that getImg returns.
     */
    public String getIamgeUrl() {
        return img;
    }

    public int getState() {
        return state;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public int getPrice() {
        return price;
    }

    public String getRd_url1() {
        return rd_url1;
    }

    public String getRd_url2() {
        return rd_url2;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getImg() {
        return img;
    }

    public String getMsg() {
        return msg;
    }

    public int getUserCnt() {
        return userCnt;
    }
}
