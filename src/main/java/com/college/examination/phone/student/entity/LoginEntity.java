package com.college.examination.phone.student.entity;

/**
 * The answer to a login: the session token and the signed-in user's id.
 */
public class LoginEntity {

    private String token;
    private long userId;

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }
}
