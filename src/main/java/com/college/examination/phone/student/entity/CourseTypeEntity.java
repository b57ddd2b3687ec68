/*
 * Read-only nested model of one page of courses as the server describes them. A course's chapters
 * appear twice: courseCatalogue lists the public chapter outline, and userCourse carries the
 * user's own chapters with video, ids and status. The only setter in the file is select on those
 * user chapters, so a screen can mark the playing chapter in place without copying the list.
 */
package com.college.examination.phone.student.entity;

import java.util.List;

/**
 * One page of courses.
 */
public class CourseTypeEntity {

    /**
     * Held as a long, while the other paged models here use an int.
     */
    private long total;
    private List<ListBean> list;

    public long getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One course: name, price, buyers, labels, teachers, catalogue, exam types and, once bought,
     * the user's own course.
     */
    public static class ListBean {

        private long courseId;
        private String courseName;
        /**
         * have and userCourse are independent fields; nothing here keeps them consistent, so check
         * userCourse for null before reading it.
         */
        private boolean have;
        private String createdAt;
        /**
         * A double, so prices such as 0.1 are not stored exactly; format before showing rather
         * than printing the raw value.
         */
        private double price;
        private int number;
        /**
         * A single string beside examTypeList; nothing here ties the two together.
         */
        private String examType;
        private String courseIntroduce;
        private String courseIntroducePic;
        private List<String> courseImg;
        private List<CourseLabelBean> courseLabel;
        private List<TeachersBean> teachers;
        private List<CourseCatalogueBean> courseCatalogue;
        private List<ExamTypeListBean> examTypeList;
        private UserCourseBean userCourse;

        public long getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public boolean isHave() {
            return have;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public double getPrice() {
            return price;
        }

        public int getNumber() {
            return number;
        }

        public String getExamType() {
            return examType;
        }

        public String getCourseIntroduce() {
            return courseIntroduce;
        }

        public String getCourseIntroducePic() {
            return courseIntroducePic;
        }

        public List<String> getCourseImg() {
            return courseImg;
        }

        public List<CourseLabelBean> getCourseLabel() {
            return courseLabel;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public List<CourseCatalogueBean> getCourseCatalogue() {
            return courseCatalogue;
        }

        public List<ExamTypeListBean> getExamTypeList() {
            return examTypeList;
        }

        public UserCourseBean getUserCourse() {
            return userCourse;
        }

        /**
         * One chapter of the course catalogue: chapter, name, introduction and attachments (a JSON
         * array).
         */
        public static class CourseCatalogueBean {

            private String chapter;
            private String catalogueName;
            private String introduce;
            /**
             * Held as a raw string and must be parsed as a JSON array before its entries can be
             * used.
             */
            private String enclosure;

            public String getChapter() {
                return chapter;
            }

            public String getCatalogueName() {
                return catalogueName;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getEnclosure() {
                return enclosure;
            }
        }

        /**
         * One course label: its text, text colour and background colour.
         */
        public static class CourseLabelBean {

            private String labelName;
            /**
             * Both colours are strings as received. Android's Color.parseColor throws
             * IllegalArgumentException on a string it cannot read, so callers that parse them must
             * expect that.
             */
            private String color;
            private String backgroundColor;

            public String getLabelName() {
                return labelName;
            }

            public String getColor() {
                return color;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }
        }

        /**
         * One exam type a course can be bought for.
         */
        public static class ExamTypeListBean {

            private long examTypeId;
            private String examName;

            public long getExamTypeId() {
                return examTypeId;
            }

            public String getExamName() {
                return examName;
            }
        }

        /**
         * One teacher of a course.
         */
        public static class TeachersBean {

            private String userImg;
            private String userName;
            private String position;
            private String introduce;

            public String getUserImg() {
                return userImg;
            }

            public String getUserName() {
                return userName;
            }

            public String getPosition() {
                return position;
            }

            public String getIntroduce() {
                return introduce;
            }
        }

        /**
         * The user's own copy of a bought course and its catalogue with watch status.
         */
        public static class UserCourseBean {

            /**
             * The id of the user's copy, distinct from the course's courseId.
             */
            private long userCourseId;
            private List<UserCourseCatalogueListDTO> userCourseCatalogueList;

            public long getUserCourseId() {
                return userCourseId;
            }

            public List<UserCourseCatalogueListDTO> getUserCourseCatalogueList() {
                return userCourseCatalogueList;
            }

            /**
             * One chapter of the user's course: its video, status and whether it is the selected
             * one.
             */
            public static class UserCourseCatalogueListDTO {

                /**
                 * Each chapter repeats its course's id alongside its own catalogueId.
                 */
                private long courseId;
                private long catalogueId;
                private String chapter;
                private String catalogueName;
                private String catalogueVideo;
                private String introduce;
                /**
                 * Raw int code for the chapter's state; no constants for it exist here.
                 */
                private int status;
                /**
                 * Client-side state that defaults to false and is changed only through setSelect.
                 * Nothing here keeps it to a single chapter, so clear the others when selecting
                 * one.
                 */
                private boolean select;

                public long getCourseId() {
                    return courseId;
                }

                public long getCatalogueId() {
                    return catalogueId;
                }

                public String getChapter() {
                    return chapter;
                }

                public String getCatalogueName() {
                    return catalogueName;
                }

                public String getCatalogueVideo() {
                    return catalogueVideo;
                }

                public String getIntroduce() {
                    return introduce;
                }

                public int getStatus() {
                    return status;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
