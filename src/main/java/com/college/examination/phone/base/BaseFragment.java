/*
 * Generic base Fragment that follows the base Activity. It inflates a ViewBinding in onCreateView,
 * then in onViewCreated registers with EventBus, creates the presenter and calls initData, and it
 * undoes this in onDestroyView. It also runs lazy loading for pager-style fragments:
 * setUserVisibleHint, onActivityCreated, onPause and onResume update shared flags.
 * dispatchVisibleEvent calls lazyLoad the first time the fragment is both laid out and visible,
 * and visibleReLoad on later visibility. The loading dialog, refresh-layout setup and camera or
 * album launching work as in the Activity version, using the host Context.
 */
package com.college.examination.phone.base;

import app.dialog.TransparentDialog;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.BaseView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;
import utils.PermissionSettings;

public abstract class BaseFragment<P extends BasePresenter, V extends ViewBinding> extends Fragment implements BaseView {

    private final static String TAG = "BaseFragment";

    public P mPresenter;
    public V binding;
    public RefreshLayout mRefreshLayout;
    public Uri mUri;
    private TransparentDialog loadingDialog;

    /**
     * View 是否被初始化
     */
    private boolean isLayoutInitialized = false;
    /**
     * 懒加载是否已经执行
     */
    private boolean isLazyLoadFinished = false;
    /**
     * 是否可见
     */
    private boolean isVisibleToUser = false;
    /**
     * 是否是不可见后再次可见即 onResume
     */
    private boolean isInVisibleRelease = false;

    public abstract V getViewBinding();

    public abstract void initData();

    public abstract P createPresenter();

    /**
     * 首次加载
     */
    public abstract void lazyLoad();

    /**
     * 再次可见
     */
    public void visibleReLoad() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created here, not in onCreate, because the view is rebuilt after each
        // onDestroyView, and that step sets binding to null.
        binding = getViewBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ARouter.getInstance().inject(getContext());
        // Registering here pairs with unregistering in onDestroyView, so a fragment whose view is
        // recreated registers again without double registration.
        EventBus.getDefault().register(this);
        mPresenter = createPresenter();
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view as ready and checks visibility again. A setUserVisibleHint(true) that
        // arrived before the view existed did nothing, and this call runs the pending lazyLoad.
        isLayoutInitialized = true;
        dispatchVisibleEvent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, getClass().getSimpleName() + "  setUserVisibleHint isVisibleToUser = " + isVisibleToUser);
        dispatchVisibleEvent();
    }

    private void dispatchVisibleEvent() {
        Log.d(TAG, getClass().getSimpleName() + "  dispatchVisibleEvent" + " isVisibleToUser = " + getUserVisibleHint() + " --- isLayoutInitialized = " + isLayoutInitialized + " --- isLazyLoadFinished = " + isLazyLoadFinished);
        // Example: first visible after layout means lazyLoad runs and isLazyLoadFinished becomes
        // true. Swiping away (hint false) does nothing. Swiping back (hint true) calls
        // visibleReLoad. If the hint is false or the layout is not ready, neither runs.
        if (getUserVisibleHint() && isLayoutInitialized) {
            if (!isLazyLoadFinished) {
                lazyLoad();
                isLazyLoadFinished = true;
            } else {
                visibleReLoad();
            }
        }
        // Stores the latest hint so onPause and onResume can tell whether this fragment was the
        // visible page.
        isVisibleToUser = getUserVisibleHint();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, getClass().getSimpleName() + "  onDestroyView");
        EventBus.getDefault().unregister(this);
        // Resetting every flag means the next dispatch after the view is recreated calls lazyLoad
        // again instead of visibleReLoad.
        isLayoutInitialized = false;
        isLazyLoadFinished = false;
        isVisibleToUser = false;
        isInVisibleRelease = false;
        if (mPresenter != null) mPresenter.detachView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The binding is cleared last through the overridable onDestoryView hook, after the
        // presenter and dialog are released.
        onDestoryView();
    }

    /**
     * Subclasses can override this to release more view references; calling super keeps binding
     * cleared.
     */
    public void onDestoryView() {
        if (binding != null) {
            binding = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Records that a loaded, visible page is being paused, for example when another Activity
        // covers it, so the matching onResume can reload it.
        if (isLazyLoadFinished && isVisibleToUser) {
            isInVisibleRelease = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only if the page was loaded, laid out and visible when paused. The flag is then
        // cleared, so the first onResume after creation, or after a pause while hidden, does
        // nothing.
        if (isLazyLoadFinished && isLayoutInitialized && isInVisibleRelease && isVisibleToUser) {
            visibleReLoad();
        }
        isInVisibleRelease = false;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onProgress(int progress) {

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

    public void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            // The dialog is built from getContext(), so the first call must come while the
            // fragment is attached.
            loadingDialog = new TransparentDialog(getContext());
        }
        loadingDialog.messageView.setText(msg);
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    public void dissMissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 初始化刷新
     */
    public void initRefreshLayout(SmartRefreshLayout refreshLayout) {
        // ClassicsHeader
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());

        // ClassicsFooter
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setRefreshFooter(classicsFooter);
    }

    /**
     * 当使用Intent.ACTION_IMAGE_CAPTURE获取拍照返回data=null
     * 解决方式 intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
     */
    private void startCameraActivity() {
        String sdState = Environment.getExternalStorageState();
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // getContext() is dereferenced, so this must run while the fragment is attached. The
            // empty ContentValues insert creates a new MediaStore image row whose Uri becomes the
            // camera's output target.
            mUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            // Fragment.startActivityForResult sends the result to this fragment's onActivityResult
            // with request code 1; the album uses 0.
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
        // Below API 23 there is no runtime permission check, so the camera opens directly.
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
                        // Denial opens the settings screen through the host Activity and asks the
                        // user to enable the camera permission there.
                        PermissionSettings.openSettings(getActivity());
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
            // Both storage permissions must be granted; otherwise they are requested together and
            // the picker opens only from onGranted.
            if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)) {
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
                        PermissionSettings.openSettings(getActivity());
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
