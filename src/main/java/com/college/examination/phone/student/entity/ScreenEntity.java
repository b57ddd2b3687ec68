package com.college.examination.phone.student.entity;

import app.adapter2.MultiItemEntity;

import java.util.List;

/**
 * One group of the notice filter dialog, read from an asset: its item type, title and options.
 */
public class ScreenEntity implements MultiItemEntity {

    private int itemType;
    private String title;
    private List<ScreenList> list;

    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public List<ScreenList> getList() {
        return list;
    }

    public void setList(List<ScreenList> list) {
        this.list = list;
    }

    /**
     * One option of a filter group: its name, value and whether it is checked or selected.
     */
    public static class ScreenList {

        private String itemName;
        private int type;
        private boolean check;
        private boolean select;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public int getType() {
            return type;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
