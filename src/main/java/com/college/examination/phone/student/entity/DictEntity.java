package com.college.examination.phone.student.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A dictionary of options (exam types, genders, fitness types...).
 */
public class DictEntity {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One dictionary option: its id and shown value.
     */
    public static class ListDTO implements IPickerViewData {

        private long id;
        private String value;

        public long getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String getPickerViewText() {
            return value;
        }
    }
}
