/*
 * Describes one exercise's questions: the outer object gives the title, a questionId for the
 * question to open first, and the ListDTO questions. Every field has only a getter, so the objects
 * are read-only once built. The class gives no index for the starting question, so finding it
 * means comparing questionId with each entry's getQuestionId, and an unset value reads 0.
 */
package com.college.examination.phone.student.entity;

import java.util.List;

/**
 * The questions of an exercise, with its title and the question to open first.
 */
public class QuestionListEntity {

    private String title;
    private long questionId;
    private List<ListDTO> list;

    public String getTitle() {
        return title;
    }

    public long getQuestionId() {
        return questionId;
    }

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One question: its type (1 single, 2 multiple choice, 3 essay), text, options, right answer,
     * the user's answer and its outcome, analysis, source and error count.
     */
    public static class ListDTO {

        /**
         * questionId, questionAnswerId and exercisesAnswerId are three separate longs; passing one
         * where another is wanted compiles but names a different record.
         */
        private long questionId;
        private long questionAnswerId;
        private long exercisesAnswerId;
        private int questionType;
        private String questionName;
        private String content;
        /**
         * The right answer and the user's answer are both plain strings, so for multiple choice
         * any comparison depends on how the chosen options are joined.
         */
        private String correct;
        private String answer;
        /**
         * An int outcome code that reads 0 when absent, the same as a real code of 0.
         */
        private int correctType;
        private int errorNum;
        private String analysis;
        private String source;

        public long getQuestionId() {
            return questionId;
        }

        public long getQuestionAnswerId() {
            return questionAnswerId;
        }

        public long getExercisesAnswerId() {
            return exercisesAnswerId;
        }

        public int getQuestionType() {
            return questionType;
        }

        public String getQuestionName() {
            return questionName;
        }

        public String getContent() {
            return content;
        }

        public String getCorrect() {
            return correct;
        }

        public String getAnswer() {
            return answer;
        }

        public int getCorrectType() {
            return correctType;
        }

        public int getErrorNum() {
            return errorNum;
        }

        public String getAnalysis() {
            return analysis;
        }

        public String getSource() {
            return source;
        }
    }
}
