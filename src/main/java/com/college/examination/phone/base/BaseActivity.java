/*
 * Generic base Activity that sets up a ViewBinding layout, a presenter and EventBus registration
 * in onCreate, and releases them in onDestroy. It implements the BaseView callbacks with one
 * reusable loading dialog. Subclasses supply the binding, the presenter and initData; onCreate
 * calls getViewBinding before setContentView, and createPresenter before initData, so initData can
 * use both binding and mPresenter. It also opens the camera or the photo album after runtime
 * permission checks, keeping the camera output Uri in mUri. The Activity is added to
 * ActivityManager on create and passed to its finishActivity on destroy.
 */
package com.college.examination.phone.base;

import app.dialog.TransparentDialog;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.BaseView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;
import utils.PermissionSettings;
import app.utils.StatusBarHelper;

public abstract class BaseActivity<P extends BasePresenter, V extends ViewBinding> extends AppCompatActivity implements BaseView {

    public P mPresenter;
    public V binding;
    /**
     * Uri of the empty MediaStore image row created by startCameraActivity. The camera writes its
     * photo here, because with EXTRA_OUTPUT set the result Intent may carry no data.
     */
    public Uri mUri;
    private TransparentDialog loadingDialog;

    public abstract V getViewBinding();

    public abstract void initData();

    public abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getViewBinding must return an inflated binding; a null return would fail on getRoot in
        // the next line.
        binding = getViewBinding();
        setContentView(binding.getRoot());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ARouter.getInstance().inject(this);
        mPresenter = createPresenter();
        initData();
        setStatusBar();
        EventBus.getDefault().register(this);
        ActivityManager.getInstance().addActivity(this);
    }

    /**
     * Catch-all main-thread subscriber that subclasses override to react to posted events. Its
     * presence also gives the register call in onCreate a subscriber method even when a subclass
     * declares none, since EventBus rejects classes without one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {

    }

    /**
     *设置初始化界面的状态栏状态
     */
    public void setStatusBar() {
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setColor(this,
                getResources().getColor(R.color.color_FFF6F7F8), 0);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onProgress(int progress) {
        // Only exactly 100 triggers the completion toast; every other value is ignored.
        if (progress == 100) {
            ToastUtils.showShort(R.string.complete);
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoading() {
        showLoadingDialog("请求中...");
    }

    @Override
    public void hideLoading() {
        dissMissDialog();
    }

    /**
     * Creates one TransparentDialog per Activity on first use and afterwards only updates its
     * text. show is skipped when the dialog is already visible, so repeated showLoading calls do
     * not stack dialogs.
     */
    public void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new TransparentDialog(this);
        }
        loadingDialog.messageView.setText(msg);
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    public void dissMissDialog() {
        // Nothing happens when the dialog was never created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter, dialog, binding and EventBus are released in turn; a null presenter is
        // skipped.
        if (mPresenter != null) mPresenter.detachView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (binding != null) {
            binding = null;
        }
        ActivityManager.getInstance().finishActivity(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化刷新
     */
    public void initRefreshLayout(SmartRefreshLayout refreshLayout) {
        // ClassicsHeader
        ClassicsHeader classicsHeader = new ClassicsHeader(this);

        // ClassicsFooter
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        // Attaches classic header and footer views so the layout shows pull-to-refresh and
        // load-more indicators.
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setRefreshFooter(classicsFooter);
    }

    /**
     * 当使用Intent.ACTION_IMAGE_CAPTURE获取拍照返回data=null
     * 解决方式 intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
     */
    private void startCameraActivity() {
        String sdState = Environment.getExternalStorageState();
        // Only continues when external storage is mounted; otherwise it shows a toast and launches
        // nothing.
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // Inserting an empty ContentValues row creates a new MediaStore image entry and
            // returns its Uri, which the camera then fills through EXTRA_OUTPUT.
            mUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            startActivityForResult(intent, 1);  //调用相机
        } else {
            ToastUtils.showShort("SD卡不存在");
        }
    }

    /**
     * 跳转到相册页面
     */
    private void startAlbumActivity() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        //使用隐示意图激活Activity
        startActivityForResult(intent, 0);   //调用相册
    }

    /**
     * 判断是否有相机权限
     */
    public void checkCameraPermission() {
        // Runtime permission requests exist only from API 23 (M); below that the camera opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                startCameraActivity();
            } else {
                PermissionUtils request = PermissionUtils.permission(Manifest.permission.CAMERA);
                request.callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        startCameraActivity();
                    }

                    @Override
                    public void onDenied() {
                        // On denial the user is sent to the settings screen and told to enable the
                        // camera permission there.
                        PermissionSettings.openSettings(BaseActivity.this);
                        ToastUtils.showShort("请在设置页面中打开相机权限");
                    }
                });
                request.request();
            }
        } else {
            startCameraActivity();
        }
    }

    /**
     * 判断是否有内存卡权限
     */
    public void checkAlbumPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The album needs both storage permissions. If either is missing, both are requested
            // together, and the picker opens only when the callback reports them granted.
            if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                startAlbumActivity();
            } else {
                PermissionUtils request = PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                request.callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        startAlbumActivity();
                    }

                    @Override
                    public void onDenied() {
                        PermissionSettings.openSettings(BaseActivity.this);
                        ToastUtils.showShort("请在设置页面中打开储存权限");
                    }
                });
                request.request();
            }
        } else {
            startAlbumActivity();
        }
    }
}
