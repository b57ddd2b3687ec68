/*
 * Describes three levels of a region picker: a province with a code, its CityBean cities, and each
 * city's districts as plain strings. Only the province implements IPickerViewData; CityBean does
 * not, so a city column needs its names supplied by other means.
 */
package com.college.examination.phone.student.entity.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of the region picker, with its cities and their districts.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private String code;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * The label is the name alone, so the province code never shows in the picker.
     */
    public String getPickerViewText() {
        return name;
    }

    /**
     * One city: its name and its districts.
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
