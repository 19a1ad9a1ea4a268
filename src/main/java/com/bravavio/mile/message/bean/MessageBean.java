package com.bravavio.mile.message.bean;

/**
 * One entry of get_message_list. type: 1 system, 2 order (ord_id names the order), 3 complaint
 * reply, 4 feedback reply; state "0" unread, "1" read; time in milliseconds.
 */
public class MessageBean {
    private String msg_id;
    private int type;
    private String state;
    private String ord_id;
    private String msg_from;
    private String title;
    private String content;
    private long time;

    public String getMsg_id() {
        return msg_id;
    }

    public int getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOrd_id() {
        return ord_id;
    }

    public String getMsg_from() {
        return msg_from;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
