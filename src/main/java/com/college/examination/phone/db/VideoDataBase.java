package com.college.examination.phone.db;

import dao.AppDataManager;

import app.ui.n_2;

public abstract class VideoDataBase extends n_2 {
    /**
     * Subclasses supply the DAO; the implementation creates it lazily and keeps one instance per
     * database object.
     */
    public abstract AppDataManager videoDao();

}
