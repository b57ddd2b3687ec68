package com.college.examination.phone.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The watch record of one course (table video_info): the catalogue watched last, its video and the
 * position reached in it. The course id is the key, so a course keeps one record.
 */
@Entity(tableName = "video_info")
public class VideoModle {

    /** The course id. */
    @PrimaryKey
    public long id;
    public long catalogueId;
    public String catalogueName;
    public String playUrl;
    /** Position in the video, in milliseconds. */
    public long playTime;
}
