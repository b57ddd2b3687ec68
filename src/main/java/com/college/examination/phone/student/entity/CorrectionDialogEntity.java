package com.college.examination.phone.student.entity;

/**
 * What the correction dialog hands back: the reply text, the question it answers, the reply's id
 * and its pictures.
 */
public class CorrectionDialogEntity {

    private String content;
    private long doubtId;
    private long id;
    private String picture;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDoubtId() {
        return doubtId;
    }

    public void setDoubtId(long doubtId) {
        this.doubtId = doubtId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
