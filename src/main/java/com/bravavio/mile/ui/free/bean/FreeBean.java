/*
 * Plain mutable data holder with no logic: every field is private, and each getter or setter reads
 * or writes it directly with no checks. Lists of it arrive through FreeFragmentModel's free-list
 * request and through MeanContentActivity's classification callback. There the adapter renders
 * them, and a tap copies fields into a launch Intent.
 */
package com.bravavio.mile.ui.free.bean;

/**
 * Holds one machine entry from the free list and the classification list.
 */
public class FreeBean {
    /**
     * Typed Object, so a caller must check the runtime type before treating it as anything more
     * specific.
     */
    private Object agent;
    /**
     * MeanContentActivity sends this as the roomid query value for H5 machines and as the
     * "mac_add" extra for WawaGameActivity.
     */
    private String mac_addr;
    private long create_time;
    private int mac_id;
    private int good_id;
    private String mac_no;
    /**
     * MeanContentActivity treats any value below zero as a machine under maintenance and shows a
     * toast instead of opening the game; zero and above let the tap through.
     */
    private int state;
    /**
     * Passed to WawaGameActivity twice, under both the "pirce" and the "priceValue" extras.
     */
    private int price;
    /**
     * Used only when game_type is 1: MeanContentActivity appends the roomid and account query to
     * it and opens the result with ACTION_VIEW.
     */
    private String h5_url;
    /**
     * rd_url1 and rd_url2 go to WawaGameActivity as the "url1" and "url2" extras.
     */
    private String rd_url1;
    private String rd_url2;
    /**
     * A value of 1 selects the browser path through h5_url; every other value, including the
     * default 0, launches WawaGameActivity.
     */
    private int game_type;

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public int getMac_id() {
        return mac_id;
    }

    public void setMac_id(int mac_id) {
        this.mac_id = mac_id;
    }

    public int getGood_id() {
        return good_id;
    }

    public void setGood_id(int good_id) {
        this.good_id = good_id;
    }

    public Object getUser_id() {
        return user_id;
    }

    public void setUser_id(Object user_id) {
        this.user_id = user_id;
    }

    /**
     * Java allows a field to be declared after the methods that use it; this is part of the same
     * object state as the fields above.
     */
    private Object user_id;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getRd_url1() {
        return rd_url1;
    }

    public void setRd_url1(String rd_url1) {
        this.rd_url1 = rd_url1;
    }

    public String getRd_url2() {
        return rd_url2;
    }

    public void setRd_url2(String rd_url2) {
        this.rd_url2 = rd_url2;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getMac_no() {
        return mac_no;
    }

    public void setMac_no(String mac_no) {
        this.mac_no = mac_no;
    }

    public Object getAgent() {
        return agent;
    }

    public void setAgent(Object agent) {
        this.agent = agent;
    }

    /**
     * Of the fields from here on, MeanContentActivity copies name, img, msg and classify into
     * WawaGameActivity extras under those same keys.
     */
    private String name;
    private int classify;
    private int move;
    private int top;
    private int horizontalSpeed;
    private int verticalSpeed;
    private int downSpeed;
    private int hight;
    private int downline;
    private int profits;
    private int grab;
    private String img;
    private String msg;
    private int userCnt;
    private String classtitle;

    public int getGrab() {
        return grab;
    }

    public void setGrab(int grab) {
        this.grab = grab;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getMove() {
        return move;
    }

    public void setMove(int move) {
        this.move = move;
    }

    public int getHight() {
        return hight;
    }

    public void setHight(int hight) {
        this.hight = hight;
    }

    public int getDownline() {
        return downline;
    }

    public void setDownline(int downline) {
        this.downline = downline;
    }

    public int getHorizontalSpeed() {
        return horizontalSpeed;
    }

    public void setHorizontalSpeed(int horizontalSpeed) {
        this.horizontalSpeed = horizontalSpeed;
    }

    public int getVerticalSpeed() {
        return verticalSpeed;
    }

    public void setVerticalSpeed(int verticalSpeed) {
        this.verticalSpeed = verticalSpeed;
    }

    public int getDownSpeed() {
        return downSpeed;
    }

    public void setDownSpeed(int downSpeed) {
        this.downSpeed = downSpeed;
    }

    public int getProfits() {
        return profits;
    }

    public void setProfits(int profits) {
        this.profits = profits;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getUserCnt() {
        return userCnt;
    }

    public void setUserCnt(int userCnt) {
        this.userCnt = userCnt;
    }

    public String getClasstitle() {
        return classtitle;
    }

    public void setClasstitle(String classtitle) {
        this.classtitle = classtitle;
    }
}
