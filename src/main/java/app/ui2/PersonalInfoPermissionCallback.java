/*
 * Maps the two answers of a confirm dialog on the personal info screen to the source of an image.
 * Confirm starts the camera permission check, and cancel starts the album permission check instead
 * of only closing.
 */
package app.ui2;

import app.dialog.ConfirmDialog;

import com.college.examination.phone.student.activity.PersonalInfoActivity;

public class PersonalInfoPermissionCallback implements ConfirmDialog.OnConfirmListener {
    public final PersonalInfoActivity activity;

    public PersonalInfoPermissionCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.checkCameraPermission();
    }

    @Override
    public void onCancel() {
        // Cancel is used as the second choice, so it leads on to the album permission flow.
        activity.checkAlbumPermission();
    }
}
