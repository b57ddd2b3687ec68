/*
 * Wraps one page of notices: total counts all matches while list holds only this page's entries,
 * so the list can be shorter than total and the pair tells a pager whether more pages remain. Both
 * levels are read-only, with getters only.
 */
package com.college.examination.phone.student.entity;

import java.util.List;

/**
 * One page of recruitment notices.
 */
public class ServiceNoticeEntity {

    private int total;
    private List<ListDTO> list;

    public int getTotal() {
        return total;
    }

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One notice: its title, headcount, sign-up period and status, and post.
     */
    public static class ListDTO {

        private long id;
        private String title;
        private int amount;
        private String startTime;
        private String endTime;
        private String post;
        /**
         * An int code that reads 0 when absent, the same as a real status of 0.
         */
        private int signUpStatus;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getAmount() {
            return amount;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPost() {
            return post;
        }

        public int getSignUpStatus() {
            return signUpStatus;
        }
    }
}
