package com.college.examination.phone.student.entity;

/**
 * An event with no data but its type code, posted on the event bus.
 */
public class EmptyEntity {

    private int type;

    public EmptyEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
