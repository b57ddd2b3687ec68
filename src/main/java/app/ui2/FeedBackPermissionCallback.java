/*
 * Maps the two answers of a confirm dialog on the feedback screen to the source of an image.
 * Confirm starts the camera permission check, and cancel starts the album permission check instead
 * of closing the choice.
 */
package app.ui2;

import app.dialog.ConfirmDialog;

import com.college.examination.phone.student.activity.FeedBackActivity;

public class FeedBackPermissionCallback implements ConfirmDialog.OnConfirmListener {
    public final FeedBackActivity activity;

    public FeedBackPermissionCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.checkCameraPermission();
    }

    @Override
    public void onCancel() {
        // Cancel is a second choice here, so dismissing through cancel still leads into the album
        // flow.
        activity.checkAlbumPermission();
    }
}
