package com.college.examination.phone.student.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's wrong answers grouped by chapter, with the total and important counts.
 */
public class ErrorTopicEntity {

    private int totalErrorNum;
    private int importantErrorNum;
    private List<ListBean> list;

    public int getTotalErrorNum() {
        return totalErrorNum;
    }

    public int getImportantErrorNum() {
        return importantErrorNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One chapter of wrong answers, expandable into its question categories.
     */
    public static class ListBean {

        private int chapterId;
        private String title;
        private int errorNum;
        private List<ErrorTopicSecondLevelEntity> childList;
        private transient List<ErrorTopicSecondLevelEntity> subItems = new ArrayList<>();
        private transient boolean expanded;

        public int getChapterId() {
            return chapterId;
        }

        public String getTitle() {
            return title;
        }

        public int getErrorNum() {
            return errorNum;
        }

        public List<ErrorTopicSecondLevelEntity> getChildList() {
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

        public List<ErrorTopicSecondLevelEntity> getSubItems() {
            return subItems;
        }

        public void addSubItem(ErrorTopicSecondLevelEntity subItem) {
            subItems.add(subItem);
        }
    }
}
