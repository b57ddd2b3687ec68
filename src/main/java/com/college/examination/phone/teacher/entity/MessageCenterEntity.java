package com.college.examination.phone.teacher.entity;

/**
 * Messages of the teacher's message center.
 */
public class MessageCenterEntity {

    /**
     * One message: its type, text and whether it is read (status 1).
     */
    public static class MessageBean {

        private int type;
        private int status;
        private String content;

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }
    }
}
