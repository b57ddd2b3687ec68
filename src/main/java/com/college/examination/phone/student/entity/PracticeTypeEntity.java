package com.college.examination.phone.student.entity;

import java.util.List;

/**
 * The practice types shown as tabs on the practice home.
 */
public class PracticeTypeEntity {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One practice type: its chapter and whether it is the selected tab.
     */
    public static class ListDTO {

        private int chapterId;
        private boolean status;

        public int getChapterId() {
            return chapterId;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
