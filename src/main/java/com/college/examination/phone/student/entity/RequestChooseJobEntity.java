/*
 * Holds the filter a dialog hands back, with a getter and setter for every field so the dialog can
 * fill it one step at a time. Unset fields stay null for the strings and 0 for gender, reset and
 * signUpStatus, so a reader cannot tell an unset int from a chosen 0.
 */
package com.college.examination.phone.student.entity;

/**
 * The notice filter the job filter dialog hands back.
 */
public class RequestChooseJobEntity {

    private String startTime;
    private String endTime;
    private int gender;
    private String post;
    /**
     * A single string, unlike the regionJson list in QueryNoticeRecordEntity, so moving values
     * between the two needs a conversion.
     */
    private String regionJson;
    /**
     * An int flag kept with the filter; this class gives it no meaning beyond its stored value.
     */
    private int reset;
    private int signUpStatus;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getRegionJson() {
        return regionJson;
    }

    public void setRegionJson(String regionJson) {
        this.regionJson = regionJson;
    }

    public int getReset() {
        return reset;
    }

    public void setReset(int reset) {
        this.reset = reset;
    }

    public int getSignUpStatus() {
        return signUpStatus;
    }

    public void setSignUpStatus(int signUpStatus) {
        this.signUpStatus = signUpStatus;
    }
}
