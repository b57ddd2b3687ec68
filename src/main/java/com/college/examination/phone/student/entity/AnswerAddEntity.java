package com.college.examination.phone.student.entity;

/**
 * The answer to adding an answer to an exercise; the caller reads nothing from it.
 */
public class AnswerAddEntity {
}
