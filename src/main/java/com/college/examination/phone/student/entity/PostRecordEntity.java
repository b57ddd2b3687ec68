/*
 * Carries the saved post filter back so each form field can be refilled. All fields are private
 * with only getters, so the object is read-only once built. Most values are strings, minAge among
 * them, while gender and fitnessType are ints, so an absent value reads null for the strings and 0
 * for those two ints.
 */
package com.college.examination.phone.student.entity;

/**
 * The user's last post filter, restored into the filter form.
 */
public class PostRecordEntity {

    private String year;
    private String province;
    /**
     * Kept beside the province name, so a form can show the name and still have the code without a
     * lookup.
     */
    private String provinceCode;
    private String testType;
    private String postAttribute;
    private String postType;
    private String education;
    private int gender;
    private String identity;
    private String politicalOutlook;
    private String major;
    private int fitnessType;
    /**
     * A string, not a number, so using it as an age needs parsing and a check for null or blank
     * text.
     */
    private String minAge;
    private String experience;
    private String workAddress;

    public String getYear() {
        return year;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getTestType() {
        return testType;
    }

    public String getPostAttribute() {
        return postAttribute;
    }

    public String getPostType() {
        return postType;
    }

    public String getEducation() {
        return education;
    }

    public int getGender() {
        return gender;
    }

    public String getIdentity() {
        return identity;
    }

    public String getPoliticalOutlook() {
        return politicalOutlook;
    }

    public String getMajor() {
        return major;
    }

    public int getFitnessType() {
        return fitnessType;
    }

    public String getMinAge() {
        return minAge;
    }

    public String getExperience() {
        return experience;
    }

    public String getWorkAddress() {
        return workAddress;
    }
}
