/*
 * Handles the permission result for downloading one file from the notice screen. When permission
 * is granted, it shows a start toast and asks the screen's presenter to download the URL of the
 * file at the stored index. When permission is denied, it only shows a fixed short toast.
 */
package app.ui2;

import app.exam.presenter.NoticePresenter;

import com.college.examination.phone.R;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.student.activity.NoticeActivity;

public class NoticeDownloadCallback implements PermissionUtils.SimpleCallback {
    public final NoticeActivity activity;
    /**
     * The index is read only when permission is granted, so it must still be within the activity's
     * fileList at that time.
     */
    public final int position;

    public NoticeDownloadCallback(NoticeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onGranted() {
        ToastUtils.showShort(R.string.download_start);
        ((NoticePresenter)activity.mPresenter).downloadFile(activity.fileList.get(position).getUrl());
    }

    @Override
    public void onDenied() {
        ToastUtils.showShort("打开相册需要权限");
    }
}
