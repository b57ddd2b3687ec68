/*
 * Teacher screen for grading one student submission. initData loads the detail by arguementId, and
 * showDetail fills the header, the content and the picture list. The subtitle view opens a
 * CorrectionDialog. On submit the grading is sent at once if no images were picked; otherwise the
 * images are uploaded first, and onUploadSuccess joins the returned paths and sends the grading.
 * onCorrectSuccess closes the dialog, hides the grading entry, reloads the detail and posts
 * EmptyEntity(5). Picked images arrive through onActivityResult, into lists shared with the
 * dialog's adapter.
 */
package com.college.examination.phone.teacher.activity;

import app.dialog.ConfirmDialog;
import app.dialog.CorrectionDialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.student.entity.CorrectionDialogEntity;
import com.college.examination.phone.student.entity.EmptyEntity;
import com.college.examination.phone.teacher.entity.ArguementDetailEntity;
import com.college.examination.phone.teacher.entity.ArguementDetailImageAdapter;
import com.college.examination.phone.teacher.entity.UploadImageEntity;
import com.google.common.base.Joiner;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter.UploadImageAdapter;

import presenter.ArguementDetailObserver;
import presenter.ArguementDetailPresenter;

import app.image.ImageLoader;

import contract.ArguementDetailView;

import app.utils.ImageUtils;

import binding.CorrectionDialogBinding;
import binding.IncludedHeaderBinding;
import binding.LinearFooterBinding;
import binding.TitleBarBinding;

@Route(path = "/activity/arguement_detail")
public class ArguementDetailActivity extends BaseActivity<ArguementDetailPresenter, LinearFooterBinding> implements ArguementDetailView, View.OnClickListener {

    @Autowired
    public long arguementId;

    public ArguementDetailImageAdapter imageAdapter;
    public List<String> imageUrls;
    /**
     * 0 until showDetail runs; every grading submission sends it.
     */
    public long detailId;
    public CorrectionDialog correctionDialog;
    /**
     * Files waiting for upload. Index i matches adapter position i+1 in the dialog.
     */
    public List<File> imageFiles = new ArrayList<>();
    public List<UploadImageEntity> uploadImages = new ArrayList<>();
    public UploadImageAdapter uploadTarget;
    // 上传图片结果
    public String imagePathString;
    /**
     * Kept so that onUploadSuccess, which runs after the upload, can still read the entered
     * content.
     */
    public CorrectionDialogEntity correction;

    @Override
    public void onCorrectSuccess() {
        // uploadImages is cleared only when a dialog exists. Hiding subtitleText afterwards
        // removes the way to grade again.
        if (correctionDialog != null) {
            correctionDialog.dismiss();
            uploadImages.clear();
        }
        binding.subtitleText.setVisibility(View.GONE);
        mPresenter.loadDetail(arguementId);
        EventBus.getDefault().post(new EmptyEntity(5));
        ToastUtils.showShort("批改成功");
    }

    @Override
    public void showDetail(ArguementDetailEntity data) {
        // Posted before any field is filled. A status of 2 hides the grading entry.
        EventBus.getDefault().post(new EmptyEntity(6));
        detailId = data.getId();
        binding.countText.setText(data.getTitle());
        ImageLoader.load(this, data.getUserImage(), (ImageView) binding.header.image);
        binding.header.firstText.setText("学员：" + data.getUserName());
        binding.header.secondText.setText(data.getCreatedAt());

        binding.titleText.setText(data.getContent());
        if (data.getStatus() == 2) {
            binding.subtitleText.setVisibility(View.GONE);
        }
        imageAdapter.setNewData(data.getPicture());
    }

    @Override
    public void onUploadSuccess(UploadImageEntity entity) {
        // For example, paths ["a.jpg","b.jpg"] become "a.jpg,b.jpg". correction must already be
        // set, which onSubmit does before it starts the upload.
        imagePathString = Joiner.on(",").join(entity.getImgPaths());
        mPresenter.submitCorrection(detailId, correction.getContent(), 0, imagePathString);
    }

    @Override
    public ArguementDetailPresenter createPresenter() {
        return new ArguementDetailPresenter(this);
    }

    @Override
    public LinearFooterBinding getViewBinding() {
        // Binds each required child by hand, in order. id tracks the view being checked, so the
        // exception names the first one missing. titleText is bound from R.id.option_choose_text.
        View view = getLayoutInflater().inflate(R.layout.activity_arguement_detail, null, false);
        int id = R.id.title_bar;
        View titleBarView = ViewBindings.findChildViewById(view, R.id.title_bar);
        if (titleBarView != null) {
            TitleBarBinding titleBarBinding = TitleBarBinding.bind(titleBarView);
            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(view, R.id.header);
            if (headerView != null) {
                IncludedHeaderBinding headerBinding = IncludedHeaderBinding.bind(headerView);
                id = R.id.list;
                RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list);
                if (list != null) {
                    id = R.id.option_choose_text;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.option_choose_text);
                    if (titleText != null) {
                        id = R.id.subtitle_text;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle_text);
                        if (subtitleText != null) {
                            id = R.id.count_text;
                            TextView countText = (TextView) ViewBindings.findChildViewById(view, R.id.count_text);
                            if (countText != null) {
                                return binding = new LinearFooterBinding((LinearLayout) view, titleBarBinding, headerBinding, list, titleText, subtitleText, countText);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        binding.titleBar.titleView.setText(R.string.text_correct_btn);
        binding.titleBar.backView.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);

        imageUrls = new ArrayList<>();
        // The adapter starts with an empty list and is attached before loadDetail, so showDetail
        // always finds it.
        imageAdapter = new ArguementDetailImageAdapter(this, imageUrls);
        binding.list.setAdapter(imageAdapter);

        mPresenter.loadDetail(arguementId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 0 takes the image URI from the result Intent. Code 1 takes mUri, which must be set
        // before that request starts, once the camera returns a photo. Other codes are ignored.
        switch (requestCode) {
            case 0:
                if (data == null || data.getData() == null) {
                    ToastUtils.showShort("照片获取失败");
                    return;
                }
                ImageUtils.loadImageEntity(this, data.getData(), imageFiles, uploadImages, uploadTarget);
                break;
            case 1:
                // mUri is not declared in this class, so it is inherited.
                if (mUri == null || resultCode != RESULT_OK) {
                    ToastUtils.showShort("照片获取失败");
                    return;
                }
                ImageUtils.loadImageEntity(this, mUri, imageFiles, uploadImages, uploadTarget);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.subtitle_text:
                // A new dialog is built on each tap.
                correctionDialog = new CorrectionDialog(this, R.style.Activity_Base_Material_Theme);
                imageFiles.clear(); // files picked in a dialog closed unsent go with it
                CorrectionDialogBinding dialogBinding = (CorrectionDialogBinding) correctionDialog.binding;
                dialogBinding.titleText.setText(R.string.text_correct_btn);
                dialogBinding.optionalView.setVisibility(View.GONE);
                correctionDialog.show();

                correctionDialog.setListener(new CorrectionDialog.Listener() {
                    @Override
                    public void onSubmit(CorrectionDialogEntity correctionDialogEntity) {
                        correction = correctionDialogEntity;
                        // With no files picked, it submits straight away with the current
                        // imagePathString.
                        if (imageFiles == null || imageFiles.size() == 0) {
                            mPresenter.submitCorrection(detailId, correctionDialogEntity.getContent(), 0, imagePathString);
                        } else {
                            ArguementDetailPresenter presenter = mPresenter;
                            // Builds one "files" form part per file and hands only the parts to
                            // the presenter's upload call.
                            MultipartBody.Builder builder = new MultipartBody.Builder();
                            builder.setType(MultipartBody.FORM);
                            for (int i = 0; i < imageFiles.size(); i++) {
                                File file = imageFiles.get(i);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                builder.addFormDataPart("files", file.getName(), requestBody);
                            }
                            List<MultipartBody.Part> parts = builder.build().parts();
                            presenter.addDisposable(presenter.apiService.uploadImages(parts), new ArguementDetailObserver(presenter));
                        }
                    }

                    @Override
                    public void onAddImage(List<UploadImageEntity> images, UploadImageAdapter target) {
                        // Stored so that onActivityResult can pass the dialog's adapter to
                        // ImageUtils.loadImageEntity.
                        uploadTarget = target;

                        ConfirmDialog confirmDialog = new ConfirmDialog(ArguementDetailActivity.this, R.style.Activity_Base_Material_Theme);
                        confirmDialog.show();
                        // Confirm leads to the camera permission check and cancel to the album
                        // one.
                        confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                checkCameraPermission();
                            }

                            @Override
                            public void onCancel() {
                                checkAlbumPermission();
                            }
                        });
                    }

                    @Override
                    public void onImageDeleted(int position, List<UploadImageEntity> uploadImageEntityList) {
                        // For example, adapter position 2 removes imageFiles[1].
                        imageFiles.remove(position - 1); // row 0 is the add cell
                        uploadTarget.remove(position);
                    }

                    @Override
                    public void onClose() {
                        // Only uploadImages is cleared here; imageFiles is cleared the next time
                        // the dialog opens.
                        if (correctionDialog != null) {
                            correctionDialog.dismiss();
                            uploadImages.clear();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void showErrorMsg(String code, String msg) {
        // Any error shows its message and closes the screen.
        ToastUtils.showShort(msg);
        finish();
    }
}
