/*
 * Ties an upload callback to the personal info screen. The class declares no methods, so every
 * method of the interface it has comes from that interface's defaults.
 */
package app.ui2;

import com.college.examination.phone.student.activity.PersonalInfoActivity;

import app.upload.UploadCallback;

public class PersonalInfoUploadCallback implements UploadCallback {
    public final PersonalInfoActivity activity;

    public PersonalInfoUploadCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }
}
