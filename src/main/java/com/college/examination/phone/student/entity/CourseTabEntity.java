package com.college.examination.phone.student.entity;

import java.util.List;

/**
 * The course classifications shown as tabs.
 */
public class CourseTabEntity {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One course classification: its id and name.
     */
    public static class ListDTO {

        private long classifyId;
        private String classifyName;

        public long getClassifyId() {
            return classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }
    }
}
