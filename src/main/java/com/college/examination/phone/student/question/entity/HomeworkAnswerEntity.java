package com.college.examination.phone.student.question.entity;

import java.util.ArrayList;

/**
 * The user's answer to one question of an exercise, as the answer card shows it: whether it is
 * answered and the chosen options.
 */
public class HomeworkAnswerEntity {

    public boolean isAnswer;
    public ArrayList<String> data;
}
