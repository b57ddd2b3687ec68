/*
 * Holds the shown details of one post as read-only values, each field having only a getter. amount
 * is the only number; minAge, experience, education and the rest are strings, so an absent value
 * reads null and the screen has to handle that.
 */
package com.college.examination.phone.student.entity;

/**
 * The details of one post.
 */
public class ScreeningDetailEntity {

    private String name;
    private String postCode;
    private String minAge;
    private int amount;
    private String experience;
    private String education;
    private String major;
    private String mark;

    public String getName() {
        return name;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getMinAge() {
        return minAge;
    }

    public int getAmount() {
        return amount;
    }

    public String getExperience() {
        return experience;
    }

    public String getEducation() {
        return education;
    }

    public String getMajor() {
        return major;
    }

    public String getMark() {
        return mark;
    }
}
