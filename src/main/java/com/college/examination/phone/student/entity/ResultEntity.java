package com.college.examination.phone.student.entity;

import java.util.List;

/**
 * The result of a finished exercise: the paper, when it was handed in, the time used, each answer's
 * outcome and the result per question category.
 */
public class ResultEntity {

    private String title;
    private String paperTime;
    private int exercisesType;
    private String useTime;
    private List<ListDTO> list;
    private List<QuestionCateListDTO> questionCateList;

    public String getTitle() {
        return title;
    }

    public String getPaperTime() {
        return paperTime;
    }

    public int getExercisesType() {
        return exercisesType;
    }

    public String getUseTime() {
        return useTime;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public List<QuestionCateListDTO> getQuestionCateList() {
        return questionCateList;
    }

    /**
     * One answered question and whether it was right.
     */
    public static class ListDTO {

        private long questionId;
        private int correctType;

        public long getQuestionId() {
            return questionId;
        }

        public int getCorrectType() {
            return correctType;
        }
    }

    /**
     * The result in one question category.
     */
    public static class QuestionCateListDTO {

        private String title;
        private int totalNum;
        private int successNum;
        private String successPercent;
        private String useTime;

        public String getTitle() {
            return title;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getSuccessNum() {
            return successNum;
        }

        public String getSuccessPercent() {
            return successPercent;
        }

        public String getUseTime() {
            return useTime;
        }
    }
}
