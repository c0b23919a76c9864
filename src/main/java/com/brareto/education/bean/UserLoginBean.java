/*
 * Fields sit at the top level with no data wrapper. On a failed login the int ids read 0 and token
 * stays null, so code is checked before they are used; userId and id are separate values.
 */
package com.brareto.education.bean;

/**
 * The loginOrRegister response: code 0 with the user's ids and token, or a message.
 */
public class UserLoginBean {
    private int code;
    private String msg;
    private int userId;
    private int id;
    private String token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getUserId() {
        return userId;
    }

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
