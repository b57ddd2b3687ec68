package com.college.examination.phone.student.entity;

import java.io.Serializable;

/**
 * The posts that match a post filter, as the post list screen reads them.
 */
public class ScreeningListEntity {

    /**
     * One matching post.
     */
    public static class PostingDTO implements Serializable {

        private long id;

        public long getId() {
            return id;
        }
    }
}
