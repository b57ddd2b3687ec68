package com.college.examination.phone.teacher.entity;

import java.util.List;

/**
 * Messages of the teacher's message center.
 */
public class MessageCenterEntity {

    private int total;
    private List<MessageBean> list;

    public int getTotal() {
        return total;
    }

    public List<MessageBean> getList() {
        return list;
    }

    /**
     * One message: its type, text and whether it is unread (status 1).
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
