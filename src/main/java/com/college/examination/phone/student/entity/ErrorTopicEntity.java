/*
 * Read-only model of the wrong-answer tree: overall counts plus chapters, each carrying its
 * question categories. Chapters report item type 1 and the category entities report 2, so one
 * multi-type list adapter can tell the two levels apart.
 */
package com.college.examination.phone.student.entity;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.AbstractExpandableItem;

/**
 * The user's wrong answers grouped by chapter, with the total and important counts.
 */
public class ErrorTopicEntity {

    /**
     * The totals are sent separately; nothing here computes them from the chapters' errorNum.
     */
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
    public static class ListBean extends AbstractExpandableItem<ErrorTopicSecondLevelEntity> {

        /**
         * An int id, while the category level below uses a long questionCateId.
         */
        private int chapterId;
        private String title;
        private int errorNum;
        /**
         * Holds the children as received. Nothing in this class hands them to the
         * AbstractExpandableItem base.
         */
        private List<ErrorTopicSecondLevelEntity> childList;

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
    }
}
