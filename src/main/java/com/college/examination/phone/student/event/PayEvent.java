package com.college.examination.phone.student.event;

/**
 * Posted when a payment answer arrives: the pay type (1 WeChat, 2 Alipay) and the price paid.
 */
public class PayEvent {

    private int type;
    private String price;

    public PayEvent(int type, String price) {
        this.type = type;
        this.price = price;
    }
}
