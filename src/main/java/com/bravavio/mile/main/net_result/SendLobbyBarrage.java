/*
 * Carries one lobby barrage as an event: the sender's user id and the text. Both are set once in
 * the constructor and only read afterwards.
 */
package com.bravavio.mile.main.net_result;

/**
 * 大厅发送弹幕事件，由 ScoketServer 以 liveBarrage 发出
 */
public class SendLobbyBarrage {

    private String userid;
    private String barrage;

    public SendLobbyBarrage(String userid, String barrage) {
        this.userid = userid;
        this.barrage = barrage;
    }

    public String getUserid() {
        return userid;
    }

    public String getBarrage() {
        return barrage;
    }
}
