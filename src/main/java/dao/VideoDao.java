package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.college.examination.phone.db.VideoModle;

/**
 * Reads and writes the watch records of the video_info table.
 */
@Dao
public interface VideoDao {

    /** The record of the course, or null when it has none. */
    @Query("SELECT * FROM video_info WHERE id = :courseId")
    VideoModle query(long courseId);

    /** Stores the record, replacing the course's earlier one. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VideoModle record);
}
