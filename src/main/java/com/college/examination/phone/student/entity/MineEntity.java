package com.college.examination.phone.student.entity;

/**
 * One row of a menu (settings, the mine page): its icon, title, row type and shown content.
 */
public class MineEntity {

    private int icon;
    private String title;
    private int type;
    private String content;

    public MineEntity(int icon, String title, int type, String content) {
        this.icon = icon;
        this.title = title;
        this.type = type;
        this.content = content;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
