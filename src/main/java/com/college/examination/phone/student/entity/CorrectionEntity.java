/*
 * Read-only model of one page of correction requests. Each request nests an optional teacher
 * correction whose pictures are a list separate from the request's own. It has only getters, so
 * the fields keep their Java defaults, 0 and null, unless filled some other way.
 */
package com.college.examination.phone.student.entity;

import java.util.List;

/**
 * One page of essay-correction requests.
 */
public class CorrectionEntity {

    /**
     * total sits beside a single page's list, so comparing it with the rows loaded so far tells
     * whether more pages remain.
     */
    private int total;
    private List<ListDTO> list;

    public int getTotal() {
        return total;
    }

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One correction request: the student's title, text, pictures and status, and the teacher's
     * correction.
     */
    public static class ListDTO {

        private long id;
        private String title;
        private String content;
        private String createdAt;
        /**
         * status is a raw int code; no constants for it exist here.
         */
        private int status;
        private String userImage;
        private String userName;
        /**
         * The student's pictures, as opposed to the teacher's pictures held in correction.
         */
        private List<String> picture;
        /**
         * The teacher's part is a nested object. Before reading its pictures, check it for null,
         * since nothing here gives it a default.
         */
        private CorrectionDTO correction;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public int getStatus() {
            return status;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getUserName() {
            return userName;
        }

        public List<String> getPicture() {
            return picture;
        }

        public CorrectionDTO getCorrection() {
            return correction;
        }

        /**
         * The teacher's correction of a request: its pictures.
         */
        public static class CorrectionDTO {

            private List<String> picture;

            public List<String> getPicture() {
                return picture;
            }
        }
    }
}
