/*
 * Read-only page of the user's bought courses: the overall total beside this page's entries. Each
 * entry carries its own viewing counts and reuses the course label type from CourseTypeEntity.
 */
package com.college.examination.phone.student.entity;

import java.util.List;

/**
 * One page of the user's bought courses.
 */
public class MineCourseEntity {

    private int total;
    private List<UserCourseDTO> userCourse;

    public int getTotal() {
        return total;
    }

    public List<UserCourseDTO> getUserCourse() {
        return userCourse;
    }

    /**
     * One bought course: its name, labels and viewing progress.
     */
    public static class UserCourseDTO {

        private long courseId;
        private String courseName;
        /**
         * A caller showing progress divides viewedNum by totalNum, e.g. 3 of 12 for 25%. Guard
         * against a totalNum of 0 first.
         */
        private int totalNum;
        private int viewedNum;
        /**
         * The same label type as in the course list, so label views can serve both screens.
         */
        private List<CourseTypeEntity.ListBean.CourseLabelBean> courseLabelList;

        public long getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getViewedNum() {
            return viewedNum;
        }

        public List<CourseTypeEntity.ListBean.CourseLabelBean> getCourseLabelList() {
            return courseLabelList;
        }
    }
}
