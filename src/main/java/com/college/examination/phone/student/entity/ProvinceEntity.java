package com.college.examination.phone.student.entity;

import java.util.List;

/**
 * A list of named options: provinces, course categories, question kinds, sort orders, playback
 * speeds.
 */
public class ProvinceEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One option: its id, code, name, category id, and whether it is the selected one.
     */
    public static class ListBean {

        private int id;
        private String code;
        private String name;
        private long classifyId;
        private boolean select;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(long classifyId) {
            this.classifyId = classifyId;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
