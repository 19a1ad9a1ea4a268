/*
 * Event carrying the logged-in user id, posted on EventBus after login.
 */
package com.bravavio.mile.main;

public class UserScokeLogin {

    private String userid;

    public String getUserid() {
        return userid;
    }

    public UserScokeLogin(String userid) {
        this.userid = userid;
    }
}
