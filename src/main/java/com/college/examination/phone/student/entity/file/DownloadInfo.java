package com.college.examination.phone.student.entity.file;

/**
 * One file download: its address, the file name it is saved under, its length and how much is
 * already downloaded.
 */
public class DownloadInfo {

    private String url;
    private String fileName;
    private long total;
    private long progress;

    public DownloadInfo() {
    }

    public DownloadInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
