package com.college.examination.phone.student.entity;

import app.adapter2.MultiItemEntity;

/**
 * One essay sub-category under a first-level category: its id, name, and question and answer
 * counts.
 */
public class EssaySecondLevelEntity implements MultiItemEntity {

    private long questionCateId;
    private String questionCateName;
    private int totalNum;
    private int answerNum;

    public long getQuestionCateId() {
        return questionCateId;
    }

    public String getQuestionCateName() {
        return questionCateName;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public int getItemType() {
        return 2;
    }
}
