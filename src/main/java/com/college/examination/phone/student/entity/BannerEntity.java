package com.college.examination.phone.student.entity;

import java.util.List;

/**
 * The banners shown on the practice home.
 */
public class BannerEntity {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One banner: its picture and whether it is shown (status 1).
     */
    public static class ListDTO {

        private String logo;
        private int status;

        public String getLogo() {
            return logo;
        }

        public int getStatus() {
            return status;
        }
    }
}
