/*
 * Holds one recruitment notice as read-only data: every outer field is private with only a getter,
 * and FileBean is the settable shape of one attached-file entry. Nothing in the class assigns the
 * outer fields, so a bare new instance reads null for each string and 0 for amount.
 */
package com.college.examination.phone.student.entity;

/**
 * One recruitment notice: title, source, text, headcount, sign-up period and attached files (a JSON
 * array).
 */
public class NoticeDetailEntity {

    private String title;
    private String source;
    private String createdAt;
    private String content;
    /**
     * The class never turns this text into FileBean items; a reader must parse it and handle null
     * or a blank value.
     */
    private String file;
    private int amount;
    private String startTime;
    private String endTime;

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getContent() {
        return content;
    }

    public String getFile() {
        return file;
    }

    public int getAmount() {
        return amount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * One attached file of a notice: its name and address.
     */
    public static class FileBean {

        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
