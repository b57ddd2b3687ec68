/*
 * Mutable holder the ask dialog fills through setters, with no checks. The ids and doubtType stay
 * 0, and the strings and list stay null, until a setter is called.
 */
package com.college.examination.phone.student.entity;

import java.util.List;

/**
 * What the ask-a-question dialog hands back: the typed title and content, the question's kind and
 * category, the question it follows up, and its pictures.
 */
public class AskDialogEntity {

    private String inputOne;
    private String content;
    private int doubtType;
    /**
     * doubtSortId and mainId are separate ids: the category, and the question being followed up.
     */
    private long doubtSortId;
    private long mainId;
    private List<String> list;

    public String getInputOne() {
        return inputOne;
    }

    public void setInputOne(String inputOne) {
        this.inputOne = inputOne;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDoubtType() {
        return doubtType;
    }

    public void setDoubtType(int doubtType) {
        this.doubtType = doubtType;
    }

    public long getDoubtSortId() {
        return doubtSortId;
    }

    public void setDoubtSortId(long doubtSortId) {
        this.doubtSortId = doubtSortId;
    }

    public long getMainId() {
        return mainId;
    }

    public void setMainId(long mainId) {
        this.mainId = mainId;
    }

    public List<String> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getList.
     */
    public void setList(List<String> list) {
        this.list = list;
    }
}
