package com.college.examination.phone.student.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The posts that match a post filter.
 */
public class ChooseSonEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One matching post: its id, name, headcount, publication time and post.
     */
    public static class ListBean implements Serializable {

        private long id;
        private String name;
        private int amount;
        private String createdAt;
        private String post;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getAmount() {
            return amount;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getPost() {
            return post;
        }
    }
}
