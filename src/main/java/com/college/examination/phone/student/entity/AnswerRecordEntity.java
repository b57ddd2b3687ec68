package com.college.examination.phone.student.entity;

import java.util.List;

/**
 * One page of the user's answer records (exercises taken).
 */
public class AnswerRecordEntity {

    private int total;
    private List<ListDTO> list;

    public int getTotal() {
        return total;
    }

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One answer record: the exercise's id and title, when it was taken and how many questions it
     * had.
     */
    public static class ListDTO {

        private long exercisesId;
        private String title;
        private String createTime;
        private int questionNum;

        public long getExercisesId() {
            return exercisesId;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getQuestionNum() {
            return questionNum;
        }
    }
}
