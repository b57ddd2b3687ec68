package com.college.examination.phone.student.entity;

import java.util.List;

/**
 * One page of exam papers.
 */
public class ExamEntity {

    private int total;
    private List<ListDTO> list;

    public int getTotal() {
        return total;
    }

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One exam paper: its id and name.
     */
    public static class ListDTO {

        private long paperId;
        private String paperName;

        public long getPaperId() {
            return paperId;
        }

        public String getPaperName() {
            return paperName;
        }
    }
}
