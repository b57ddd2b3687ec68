package com.college.examination.phone.base;

/**
 * The envelope of every server answer: a result code, its message and the payload.
 */
public class BaseModle<T> {

    public static final int SUCCESS = 200;

    public int code;
    public String msg;
    public T data;
}
