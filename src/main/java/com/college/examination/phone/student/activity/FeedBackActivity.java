/*
 * A feedback form that collects name, phone and content, can attach images, and submits through
 * FeedbackPresenter. Images come back through onActivityResult and go through
 * ImageUtils.loadImageEntity, which receives the file list, the selected entities and the adapter.
 * On submit, the fields are validated in a fixed order. With no files, the feedback is sent at
 * once with an empty image string. With files, they are uploaded first as multipart parts, and
 * onImagesUploaded joins the returned paths and sends the same submit call.
 */
package com.college.examination.phone.student.activity;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.teacher.entity.UploadImageEntity;
import com.google.common.base.Joiner;

import app.adapter.UploadImageAdapter;
import app.exam.presenter.FeedbackPresenter;
import app.exam.presenter.FeedbackImageObserver;
import app.ui.ItemClickDispatcher;
import app.ui2.FeedBackTextWatcher;
import app.utils.ImageUtils;
import app.utils.StatusBarHelper;

import binding.FormBinding;
import binding.TitleBarBinding;


import contract.FeedBackView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 问题反馈
 */
@Route(path = "/activity/mine_feedback")
public class FeedBackActivity extends BaseActivity implements View.OnClickListener, FeedBackView {
    /**
     * Passed with imageFiles to ImageUtils.loadImageEntity and cleared in onDestroy.
     */
    public List<UploadImageEntity> selectedEntities = new ArrayList<>();
    public UploadImageAdapter imageAdapter;
    /**
     * Backs imageAdapter and starts with one empty entity, added in initData.
     */
    public List<UploadImageEntity> imageEntities;
    /**
     * On submit, this list decides between a direct submit and an image upload first. onDestroy
     * sets it to null, so it must not be used after that.
     */
    public List<File> imageFiles = new ArrayList<>();

    // 内容太长提醒控制
    public boolean isContentTooLong;
    // 内容最大长度
    public int maxContentLength = 300;
    /**
     * The gallery request code, 0. The camera result is matched by the literal 1 in
     * onActivityResult.
     */
    public static final int REQUEST_PICK_GALLERY = 0x000000;

    @Override
    public BasePresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public ViewBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_feed_back, null, false);
        // missingId is updated before each lookup, so the exception names the first view in this
        // chain that the layout lacks.
        int missingId = R.id.title_bar;
        View titleBarView = ViewBindings.findChildViewById(view, R.id.title_bar);
        if (titleBarView != null) {
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            missingId = R.id.name_input;
            AppCompatEditText nameInput = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.name_input);
            if (nameInput != null) {
                missingId = R.id.content_input;
                AppCompatEditText contentInput = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.content_input);
                if (contentInput != null) {
                    missingId = R.id.phone_input;
                    AppCompatEditText phoneInput = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.phone_input);
                    if (phoneInput != null) {
                        missingId = R.id.divider;
                        View divider = ViewBindings.findChildViewById(view, R.id.divider);
                        if (divider != null) {
                            missingId = R.id.recycler_view;
                            RecyclerView imageList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                            if (imageList != null) {
                                missingId = R.id.first_label;
                                AppCompatTextView countLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.first_label);
                                if (countLabel != null) {
                                    missingId = R.id.header_title;
                                    AppCompatTextView headerTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.header_title);
                                    if (headerTitle != null) {
                                        missingId = R.id.label_name;
                                        AppCompatTextView nameLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.label_name);
                                        if (nameLabel != null) {
                                            missingId = R.id.label_phone;
                                            AppCompatTextView phoneLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.label_phone);
                                            if (phoneLabel != null) {
                                                missingId = R.id.c_xx;
                                                // The submit button has the id c_xx, which onClick
                                                // matches to start the submit.
                                                AppCompatTextView submit = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.c_xx);
                                                if (submit != null) {
                                                    missingId = R.id.label_image;
                                                    AppCompatTextView imageLabel = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                            R.id.label_image);
                                                    if (imageLabel != null) {
                                                        return binding = new FormBinding((ScrollView) view, titleBar,
                                                                nameInput, contentInput, phoneInput, divider, imageList,
                                                                countLabel, headerTitle, nameLabel, phoneLabel, submit,
                                                                imageLabel);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // Files from an earlier run of initData are dropped, so only images picked after this
        // point are uploaded.
        imageFiles.clear();
        ((FormBinding) binding).titleBar.title.setText("问题反馈");
        imageEntities = new ArrayList<>();
        UploadImageEntity entity = new UploadImageEntity();
        imageEntities.add(entity);
        imageAdapter = new UploadImageAdapter(imageEntities);
        ((FormBinding) binding).imageList.setAdapter(imageAdapter);

        ((FormBinding) binding).submit.setOnClickListener(this);
        ((FormBinding) binding).titleBar.back.setOnClickListener(this);
        // The adapter's child clicks go to an ItemClickDispatcher built with this activity and the
        // value 1.
        imageAdapter.setOnItemChildClickListener(new ItemClickDispatcher(this, 1));

        //给反馈内容添加文本监听器
        ((FormBinding) binding).contentInput.addTextChangedListener(new FeedBackTextWatcher(this));
    }

    /**
     * 提交反馈成功
     */
    @Override
    public void onSubmitSuccess() {
        ToastUtils.showShort("提交成功!");
        finish();
    }

    /**
     * 上传图片信息
     */
    @Override
    public void onImagesUploaded(UploadImageEntity entity) {
        // The uploaded paths are joined with commas. For example, ["a.jpg", "b.jpg"] becomes
        // "a.jpg,b.jpg". The arguments go in the order content, images, name, phone, the same as
        // the direct submit in onClick.
        String images = Joiner.on(",").join(entity.getImgPaths());
        ((FeedbackPresenter) mPresenter).submitFeedback(((FormBinding) binding).contentInput.getText().toString(),
                images, ((FormBinding) binding).nameInput.getText().toString(),
                ((FormBinding) binding).phoneInput.getText().toString());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0 and 1 are the gallery and the camera. Any other code is ignored after
        // the super call.
        switch (requestCode) {
            case REQUEST_PICK_GALLERY:
                // The gallery branch does not check resultCode. A null intent or a null Uri shows
                // the failure toast.
                if (data == null || data.getData() == null) {
                    ToastUtils.showShort("照片获取失败");
                    return;
                }
                ImageUtils.loadImageEntity(this, data.getData(), imageFiles, selectedEntities, imageAdapter);
                break;
            case 1:
                if (resultCode != RESULT_OK) return; // the capture was cancelled
                // The camera image is read from mUri instead of from the returned intent, so mUri
                // must be set before the capture starts.
                if (mUri == null) {
                    ToastUtils.showShort("照片获取失败");
                    return;
                }
                ImageUtils.loadImageEntity(this, mUri, imageFiles, selectedEntities, imageAdapter);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.c_xx) {
            // The checks run in the order name, phone, content, then the length flag. The first
            // one that fails shows its toast and stops the submit.
            if (TextUtils.isEmpty(((FormBinding) binding).nameInput.getText())) {
                ToastUtils.showShort("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(((FormBinding) binding).phoneInput.getText())) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(((FormBinding) binding).contentInput.getText())) {
                ToastUtils.showShort("请输入反馈内容");
                return;
            }
            if (isContentTooLong) {
                ToastUtils.showShort("反馈内容超出");
                return;
            }
            // 提交反馈
            // 上传图片，获取图片地址
            if (imageFiles == null || imageFiles.size() == 0) {
                // 提交反馈反馈
                ((FeedbackPresenter) mPresenter).submitFeedback(((FormBinding) binding).contentInput.getText().toString(),
                        "", ((FormBinding) binding).nameInput.getText().toString(),
                        ((FormBinding) binding).phoneInput.getText().toString());
            } else {
                FeedbackPresenter presenter = (FeedbackPresenter) mPresenter;
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                // Each file becomes one form part named "files", with its own file name and the
                // media type multipart/form-data. Two files give two parts with the same field
                // name.
                for (int i = 0; i < imageFiles.size(); i++) {
                    File file = imageFiles.get(i);
                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    builder.addFormDataPart("files", file.getName(), body);
                }
                // The body is built only to extract its parts; the part list alone is passed to
                // uploadImages.
                List<MultipartBody.Part> parts = builder.build().parts();
                // The upload's result is handled by a FeedbackImageObserver tied to the same
                // presenter.
                presenter.addDisposable(presenter.uploadApi.uploadImages(parts), new FeedbackImageObserver(presenter));
            }
        }
    }

    @Override
    public void showErrorMsg(String errCode, String errMsg) {
        ToastUtils.showShort(errMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is cleared and then set to null, so any later use of imageFiles in this
        // instance would throw.
        imageFiles.clear();
        imageFiles = null;
        selectedEntities.clear();
    }

    // 设置状态栏
    @Override
    public void setStatusBar() {
        // The status bar is made translucent with the value 0.
        StatusBarHelper.setTranslucent(this, 0);
    }
}
