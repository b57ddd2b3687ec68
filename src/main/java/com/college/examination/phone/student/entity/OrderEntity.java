package com.college.examination.phone.student.entity;

/**
 * The order created for a course purchase.
 */
public class OrderEntity {

    private long orderId;

    public long getOrderId() {
        return orderId;
    }
}
