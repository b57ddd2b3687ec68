package com.college.examination.phone.student.event;

/**
 * Asks the course page to play one catalogue entry: its course, catalogue id, title, video address,
 * position in the list and status.
 */
public class VideoPlayEvent {

    private long courseId;
    private long catalogueId;
    private String title;
    private String url;
    private int position;
    private int status;

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getCatalogueId() {
        return catalogueId;
    }

    public void setCatalogueId(long catalogueId) {
        this.catalogueId = catalogueId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
