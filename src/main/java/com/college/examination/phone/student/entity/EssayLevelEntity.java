package com.college.examination.phone.student.entity;

import java.util.ArrayList;
import java.util.List;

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
    public static class ListDTO {

        private String questionCateName;
        private int totalNum;
        private int answerNum;
        private List<EssaySecondLevelEntity> childList;
        private transient List<EssaySecondLevelEntity> subItems = new ArrayList<>();
        private transient boolean expanded;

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

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public List<EssaySecondLevelEntity> getSubItems() {
            return subItems;
        }

        public void addSubItem(EssaySecondLevelEntity subItem) {
            subItems.add(subItem);
        }
    }
}
