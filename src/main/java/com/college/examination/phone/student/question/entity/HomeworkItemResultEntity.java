package com.college.examination.phone.student.question.entity;

import java.io.Serializable;

/**
 * The result of a homework question, kept with the question.
 */
public class HomeworkItemResultEntity implements Serializable {
}
