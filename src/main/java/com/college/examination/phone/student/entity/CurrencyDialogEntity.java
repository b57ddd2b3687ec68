package com.college.examination.phone.student.entity;

/**
 * One option of a plain pick-one dialog.
 */
public class CurrencyDialogEntity {

    private String title;

    public CurrencyDialogEntity(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
