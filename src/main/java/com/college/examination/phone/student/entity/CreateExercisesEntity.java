package com.college.examination.phone.student.entity;

/**
 * The exercise the server created for a practice run.
 */
public class CreateExercisesEntity {

    private long exercisesId;

    public long getExercisesId() {
        return exercisesId;
    }
}
