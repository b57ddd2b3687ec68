package com.college.examination.phone.student.event;

/**
 * Tells the course page the playback speed that was picked.
 */
public class SpeedEvent {

    private float speed;

    public float getSpeed() {
        return speed;
    }
}
