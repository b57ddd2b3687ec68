/*
 * Carries one essay and its sender as read-only data: all fields are private with only getters.
 * status is an int code that reads 0 when absent, and picture is a list of address strings that is
 * null when absent, so a screen must check it before looping.
 */
package com.college.examination.phone.teacher.entity;

import java.util.List;

/**
 * One essay sent for correction: the student, the title, text, pictures and status.
 */
public class ArguementDetailEntity {

    private long id;
    private String title;
    private String content;
    private String userImage;
    private String userName;
    private String createdAt;
    private int status;
    private List<String> picture;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getPicture() {
        return picture;
    }
}
