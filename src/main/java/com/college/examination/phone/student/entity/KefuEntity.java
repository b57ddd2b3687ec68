package com.college.examination.phone.student.entity;

/**
 * One customer-service setting (the service QR code or phone number).
 */
public class KefuEntity {

    private String value;

    public String getValue() {
        return value;
    }
}
