package com.college.examination.phone.student.question.entity;

import java.io.Serializable;

/**
 * The type of a homework question, kept with the question.
 */
public class HomeworkQuestionTypeEntity implements Serializable {
}
