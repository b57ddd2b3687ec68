/*
 * Leaf row of the wrong-answer tree. Its fixed item type 2 sets it apart from the chapter rows,
 * which report 1.
 */
package com.college.examination.phone.student.entity;

import app.adapter2.MultiItemEntity;

/**
 * One question category of wrong answers under a chapter.
 */
public class ErrorTopicSecondLevelEntity implements MultiItemEntity {

    private long questionCateId;
    private String title;
    private int errorNum;

    public long getQuestionCateId() {
        return questionCateId;
    }

    public String getTitle() {
        return title;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public int getItemType() {
        return 2;
    }
}
