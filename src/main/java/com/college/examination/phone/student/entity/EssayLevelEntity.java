package com.college.examination.phone.student.entity;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.AbstractExpandableItem;

/**
 * The essay question categories of the first level, each with its sub-categories.
 */
public class EssayLevelEntity {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One first-level essay category: its name, question and answer counts, expandable into its
     * sub-categories.
     */
    public static class ListDTO extends AbstractExpandableItem<EssaySecondLevelEntity> {

        private String questionCateName;
        private int totalNum;
        private int answerNum;
        private List<EssaySecondLevelEntity> childList;

        public String getQuestionCateName() {
            return questionCateName;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getAnswerNum() {
            return answerNum;
        }

        public List<EssaySecondLevelEntity> getChildList() {
            return childList;
        }

        public int getItemType() {
            return 1;
        }
    }
}
