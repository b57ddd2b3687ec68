/*
 * Declares a Room database whose only data access object comes from videoDao().
 */
package com.college.examination.phone.db;

import dao.VideoDao;

import androidx.room.RoomDatabase;

public abstract class VideoDataBase extends RoomDatabase {
    public abstract VideoDao videoDao();

}
