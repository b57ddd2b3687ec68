package com.college.examination.phone.student.event;

/**
 * An event-bus message carrying one value and a type code saying what the value is.
 */
public class MessageEvent<T> {

    private T messageBody;
    private int type;

    public MessageEvent(T messageBody, int type) {
        this.messageBody = messageBody;
        this.type = type;
    }

    public T getMessageBody() {
        return messageBody;
    }

    public int getType() {
        return type;
    }
}
