/*
 * Serializable data holder for one homework question, exposed through MultiItemEntity by way of
 * getItemType. Questions can form a tree, with items holding children and parent pointing back.
 * The setters do not link the two sides, so a caller has to set both. answer is a list of strings,
 * while analysis and stem are single strings.
 */
package com.college.examination.phone.student.question.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.adapter2.MultiItemEntity;

public class HomeworkQuestionEntity implements MultiItemEntity, Serializable {
    private String analysis;
    private ArrayList<String> answer;
    private String difficulty;
    private int id;
    /**
     * The value returned through MultiItemEntity.getItemType.
     */
    private int itemType;
    private ArrayList<String> metas;
    private List<HomeworkQuestionEntity> items;
    /**
     * Back reference to the enclosing question. It and items can form a cycle, which Java
     * serialization handles.
     */
    private HomeworkQuestionEntity parent;
    private HomeworkItemResultEntity result;
    private String stem;
    /**
     * Public, so it can be assigned without going through setType.
     */
    public HomeworkQuestionTypeEntity type;

    public String getAnalysis() {
        return analysis;
    }

    public ArrayList<String> getAnswer() {
        return answer;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<HomeworkQuestionEntity> getItems() {
        return items;
    }

    public ArrayList<String> getMetas() {
        return metas;
    }

    public HomeworkQuestionEntity getParent() {
        return parent;
    }

    public HomeworkItemResultEntity getResult() {
        return result;
    }

    public String getStem() {
        return stem;
    }

    public HomeworkQuestionTypeEntity getType() {
        return type;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setAnswer(ArrayList<String> answer) {
        this.answer = answer;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setItems(List<HomeworkQuestionEntity> items) {
        this.items = items;
    }

    public void setMetas(ArrayList<String> metas) {
        this.metas = metas;
    }

    public void setParent(HomeworkQuestionEntity parent) {
        this.parent = parent;
    }

    public void setResult(HomeworkItemResultEntity result) {
        this.result = result;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    public void setType(HomeworkQuestionTypeEntity type) {
        this.type = type;
    }
}
