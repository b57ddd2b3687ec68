package com.college.examination.phone.student.entity;

import java.util.List;

/**
 * The posts offered as a filter in the notice list.
 */
public class JobEntity {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One post.
     */
    public static class ListDTO {

        private String name;

        public String getName() {
            return name;
        }
    }
}
