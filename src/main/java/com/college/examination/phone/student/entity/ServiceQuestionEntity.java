/*
 * Holds one page of student questions with a total, where each ListDTO carries the question, its
 * asker, an optional AnswerDTO and further ListDTO entries as follow-ups. Because additionalDoubt
 * reuses ListDTO, the structure is recursive: a follow-up can have its own answer and follow-ups,
 * so code walking it must handle any depth and null lists. Every class here has only getters.
 */
package com.college.examination.phone.student.entity;

import java.util.List;

/**
 * One page of questions asked by students.
 */
public class ServiceQuestionEntity {

    private int total;
    private List<ListDTO> list;

    public int getTotal() {
        return total;
    }

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One question: its text, pictures, kind and status, the student, the teacher's answer and the
     * follow-up questions.
     */
    public static class ListDTO {

        private long id;
        private String title;
        private String createdAt;
        private int status;
        /**
         * doubtType is an int kind and doubtSortId a long id; they are separate values and are
         * read independently.
         */
        private int doubtType;
        private long doubtSortId;
        private String userImage;
        private String userName;
        /**
         * Picture addresses as strings; the list reads null when absent, so check it before
         * looping.
         */
        private List<String> picture;
        private String teacherImage;
        private String teacherName;
        /**
         * Null when there is no answer object, so check it before reading its content, time or
         * pictures.
         */
        private AnswerDTO answer;
        /**
         * Same type as the enclosing entry, so each follow-up can nest again; treat a null list
         * and an empty one alike as no follow-ups.
         */
        private List<ListDTO> additionalDoubt;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public int getStatus() {
            return status;
        }

        public int getDoubtType() {
            return doubtType;
        }

        public long getDoubtSortId() {
            return doubtSortId;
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

        public String getTeacherImage() {
            return teacherImage;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public AnswerDTO getAnswer() {
            return answer;
        }

        public List<ListDTO> getAdditionalDoubt() {
            return additionalDoubt;
        }

        /**
         * The teacher's answer to a question.
         */
        public static class AnswerDTO {

            private String content;
            private String createdAt;
            private List<String> picture;

            public String getContent() {
                return content;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public List<String> getPicture() {
                return picture;
            }
        }
    }
}
