package com.college.examination.phone.student.event;

/**
 * Asks the profile pages to reload the user's info (userRefresh 1).
 */
public class UserInfoEvent {

    public int userRefresh;

    public UserInfoEvent(int userRefresh) {
        this.userRefresh = userRefresh;
    }
}
