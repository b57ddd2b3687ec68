/*
 * Provides the two levels of a province-then-city picker: the outer list holds provinces, and each
 * province holds its own city list. Both levels implement IPickerViewData, and in each the label
 * is just the name, so a null name gives a null label.
 */
package com.college.examination.phone.student.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * The provinces with their cities, for the region pickers.
 */
public class ProvinceAndCityEntity {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One province: its name and its cities.
     */
    public static class ListDTO implements IPickerViewData {

        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The province label is the name alone, with no code or city count added.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }

        /**
         * One city: its name and code.
         */
        public static class ListBean implements IPickerViewData {

            private String name;
            private String code;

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

            /**
             * The code is not part of the label, so two cities that share a name look the same in
             * the picker and only getCode tells them apart.
             */
            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
