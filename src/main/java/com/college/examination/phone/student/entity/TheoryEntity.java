package com.college.examination.phone.student.entity;

import java.util.List;

/**
 * A theory correction: its text and pictures.
 */
public class TheoryEntity {

    private String content;
    private List<String> picture;

    public String getContent() {
        return content;
    }

    public List<String> getPicture() {
        return picture;
    }
}
