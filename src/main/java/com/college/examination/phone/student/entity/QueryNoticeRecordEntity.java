package com.college.examination.phone.student.entity;

import java.util.List;

/**
 * The user's last notice filter: regions (codes and names), sign-up status, gender, post and sign-
 * up period.
 */
public class QueryNoticeRecordEntity {

    private List<String> regionJson;
    private List<String> name;
    private int signUpStatus;
    private int gender;
    private String post;
    private String startTime;
    private String endTime;

    public List<String> getRegionJson() {
        return regionJson;
    }

    public List<String> getName() {
        return name;
    }

    public int getSignUpStatus() {
        return signUpStatus;
    }

    public int getGender() {
        return gender;
    }

    public String getPost() {
        return post;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
