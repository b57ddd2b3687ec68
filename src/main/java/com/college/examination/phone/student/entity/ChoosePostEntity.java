package com.college.examination.phone.student.entity;

import app.adapter2.MultiItemEntity;

/**
 * One row of the post filter form, read from an asset: its item type (1, 2 or 3) and the title or
 * chosen value it shows.
 */
public class ChoosePostEntity implements MultiItemEntity {

    private int itemType;
    private String title;

    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
