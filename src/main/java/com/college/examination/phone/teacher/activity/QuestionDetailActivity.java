/*
 * Shows one question with its answer and follow-up questions, and lets the user either ask a
 * follow-up or send a correction. initData wires the buttons and asks the presenter to load the
 * question by id, and showQuestionDetail fills the views from the loaded item. The stored identity
 * decides which buttons show and which submit path onUploadImage takes. Both dialogs share
 * imageFiles, uploadImages and picker, which onActivityResult fills with picked photos. A submit
 * with photos goes through uploadImages first and finishes in onUploadImage. A submit without
 * photos calls the presenter directly, and every completed submit reloads the question.
 */
package com.college.examination.phone.teacher.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import examination.list.MultiTypeImageAdapter;
import examination.list.ServiceQuestionAdapter;

import binding.ItemGridBinding;
import binding.TitleBarBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.student.entity.AskDialogEntity;
import com.college.examination.phone.student.entity.CorrectionDialogEntity;
import com.college.examination.phone.student.entity.EmptyEntity;
import com.college.examination.phone.student.entity.ServiceQuestionEntity;
import com.college.examination.phone.teacher.entity.UploadImageEntity;
import com.google.common.base.Joiner;

import content.QuestionContentBinding;

import decoration.GridSpaceDecoration;

import app.dialog.AskQuestionDialog;
import app.dialog.ConfirmDialog;
import app.dialog.CorrectionDialog;

import doubt.DoubtView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import listener.OnAskSubmitListener;

import app.exam.presenter.DoubtDetailPresenter;
import app.exam.presenter.VoidObserver;

import preview.ImagePreviewHelper;

import app.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import app.adapter.UploadImageAdapter;

import app.utils.AppUtils;
import app.utils.GravityDrawable;
import app.utils.ImageUtils;

@Route(path = "/activity/question_detail")
public class QuestionDetailActivity extends BaseActivity<DoubtDetailPresenter, ItemGridBinding> implements DoubtView, View.OnClickListener {

    /**
     * Question id taken from the "id" extra. It is used to load the detail, to open the ask dialog
     * and as the "id" parameter when finishing.
     */
    @Autowired
    public long id;
    /**
     * Id of the doubt the correction dialog works on. For identity 2, showQuestionDetail sets it
     * to the last follow-up's id, or to the question's own id when there are no follow-ups. It
     * stays 0 until then.
     */
    public long doubtId;
    /**
     * Item passed to the correction dialog, chosen the same way as doubtId.
     */
    public ServiceQuestionEntity.ListDTO questionItem;
    public CorrectionDialog correctionDialog;
    public AskQuestionDialog askDialog;
    public MultiTypeImageAdapter picAdapter;
    /**
     * Files picked for the open dialog. The picker shows an add cell at position 0, so picker
     * position pos maps to index pos - 1 here.
     */
    public List<File> imageFiles = new ArrayList<>();
    public List<UploadImageEntity> uploadImages = new ArrayList<>();

    /**
     * Adapter of the dialog that last asked to add an image. onActivityResult feeds new pictures
     * into it, and it stays null until an onAddImage call.
     */
    public UploadImageAdapter picker;
    /**
     * Kept so that onUploadImage can finish the ask submit once the upload returns.
     */
    public AskDialogEntity askEntity;
    /**
     * Kept so that onUploadImage can finish the correction submit once the upload returns.
     */
    public CorrectionDialogEntity correctionEntity;
    /**
     * Read from AppUtils in showQuestionDetail and 0 before that. Value 1 sends uploads to
     * submitDoubt; any other value sends them to updateDoubt.
     */
    public int identity;
    @Autowired
    public boolean fromMessageCenter;
    /**
     * Without photos the doubt is submitted at once with an empty picture string. With photos only
     * the upload starts, and onUploadImage completes the submit using the stored askEntity.
     */
    public OnAskSubmitListener askDialogListener = new OnAskSubmitListener() {
        @Override
        public void onSubmit(AskDialogEntity entity) {
            askEntity = entity;
            if (imageFiles == null || imageFiles.size() == 0) {
                mPresenter.submitDoubt("", entity.getDoubtSortId(), entity.getDoubtType(), 0L, entity.getMainId(), "", 0L, entity.getContent());
            } else {
                mPresenter.uploadImages(imageFiles);
            }
        }
    };

    /**
     * Without photos this passes the entity's own doubtId. After an upload, onUploadImage uses the
     * doubtId field instead.
     */
    public CorrectionDialog.Listener correctionDialogListener = new CorrectionDialog.Listener() {
        @Override
        public void onSubmit(CorrectionDialogEntity entity) {
            correctionEntity = entity;
            if (imageFiles == null || imageFiles.size() == 0) {
                mPresenter.updateDoubt(entity.getContent(), entity.getDoubtId(), entity.getId(), "");
            } else {
                mPresenter.uploadImages(imageFiles);
            }

        }

        @Override
        public void onClose() {
            // Only acts when the dialog exists. uploadImages is emptied; imageFiles is emptied when
            // the next dialog opens.
            if (correctionDialog != null) {
                correctionDialog.dismiss();
                uploadImages.clear();
            }
        }

        @Override
        public void onImageDeleted(int pos, List<UploadImageEntity> pics) {
            imageFiles.remove(pos - 1); // row 0 is the add cell
            picker.remove(pos);
        }

        @Override
        public void onAddImage(List<UploadImageEntity> pics, UploadImageAdapter adapter) {
            picker = adapter;
            ConfirmDialog dialog = new ConfirmDialog(QuestionDetailActivity.this, R.style.dialog_style);
            dialog.show();
            dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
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
    };

    /**
     * The ask dialog's counterpart of the correction image handling, sharing the same lists and
     * picker.
     */
    public AskQuestionDialog.OnImageActionListener imageDialogListener = new AskQuestionDialog.OnImageActionListener() {
        @Override
        public void onClose() {
            if (askDialog != null) {
                askDialog.dismiss();
                uploadImages.clear();
            }

        }

        @Override
        public void onRemoveImage(int pos, List<UploadImageEntity> pics) {
            imageFiles.remove(pos - 1); // row 0 is the add cell
            picker.remove(pos);
        }

        @Override
        public void onAddImage(List<UploadImageEntity> pics, UploadImageAdapter adapter) {
            picker = adapter;
            ConfirmDialog dialog = new ConfirmDialog(QuestionDetailActivity.this, R.style.dialog_style);
            dialog.show();
            dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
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
    };


    @Override
    public DoubtDetailPresenter createPresenter() {
        return new DoubtDetailPresenter(this);
    }

    @Override
    public ItemGridBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_question_detail, null, false);
        int missingId = R.id.list;
        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list);
        if (list != null) {
            missingId = R.id.titleBar;
            View titleBarView = ViewBindings.findChildViewById(view, R.id.titleBar);
            if (titleBarView != null) {
                TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
                missingId = R.id.questionContent;
                View contentView = ViewBindings.findChildViewById(view, R.id.questionContent);
                if (contentView != null) {
                    int contentMissingId = R.id.answerPictureList;
                    RecyclerView answerPictureList = (RecyclerView) ViewBindings.findChildViewById(contentView, R.id.answerPictureList);
                    if (answerPictureList != null) {
                        contentMissingId = R.id.questionPictureList;
                        RecyclerView questionPictureList = (RecyclerView) ViewBindings.findChildViewById(contentView, R.id.questionPictureList);
                        if (questionPictureList != null) {
                            contentMissingId = R.id.teacherAvatar;
                            ImageView teacherAvatar = (ImageView) ViewBindings.findChildViewById(contentView, R.id.teacherAvatar);
                            if (teacherAvatar != null) {
                                contentMissingId = R.id.answerLayout;
                                RelativeLayout answerLayout = (RelativeLayout) ViewBindings.findChildViewById(contentView, R.id.answerLayout);
                                if (answerLayout != null) {
                                    contentMissingId = R.id.questionLayout;
                                    RelativeLayout questionLayout = (RelativeLayout) ViewBindings.findChildViewById(contentView, R.id.questionLayout);
                                    if (questionLayout != null) {
                                        contentMissingId = R.id.answerContent;
                                        TextView answerContent = (TextView) ViewBindings.findChildViewById(contentView, R.id.answerContent);
                                        if (answerContent != null) {
                                            contentMissingId = R.id.answerTime;
                                            TextView answerTime = (TextView) ViewBindings.findChildViewById(contentView, R.id.answerTime);
                                            if (answerTime != null) {
                                                contentMissingId = R.id.questionTitle;
                                                TextView questionTitle = (TextView) ViewBindings.findChildViewById(contentView, R.id.questionTitle);
                                                if (questionTitle != null) {
                                                    contentMissingId = R.id.teacherName;
                                                    TextView teacherName = (TextView) ViewBindings.findChildViewById(contentView, R.id.teacherName);
                                                    if (teacherName != null) {
                                                        // Built only when all nine content children were
                                                        // found, with the content root cast to LinearLayout.
                                                        QuestionContentBinding content = new QuestionContentBinding((LinearLayout) contentView,
                                                                answerPictureList, questionPictureList, teacherAvatar, answerLayout,
                                                                questionLayout, answerContent, answerTime, questionTitle, teacherName);
                                                        missingId = R.id.container;
                                                        RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.container);
                                                        if (container != null) {
                                                            missingId = R.id.first;
                                                            TextView first = (TextView) ViewBindings.findChildViewById(view, R.id.first);
                                                            if (first != null) {
                                                                missingId = R.id.second;
                                                                TextView second = (TextView) ViewBindings.findChildViewById(view, R.id.second);
                                                                if (second != null) {
                                                                    missingId = R.id.reSubmitView;
                                                                    TextView third = (TextView) ViewBindings.findChildViewById(view, R.id.reSubmitView);
                                                                    if (third != null) {
                                                                        missingId = R.id.fourth;
                                                                        TextView fourth = (TextView) ViewBindings.findChildViewById(view, R.id.fourth);
                                                                        if (fourth != null) {
                                                                            return binding = new ItemGridBinding((RelativeLayout) view,
                                                                                    list, titleBar, content, container, first, second,
                                                                                    third, fourth);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // Reached when container, first, second,
                                                        // reSubmitView or fourth is missing.
                                                        String resourceName = view.getResources().getResourceName(missingId);
                                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when any questionContent child is missing, naming the first one not
                    // found.
                    String resourceName = contentView.getResources().getResourceName(contentMissingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
        }
        // Reached when list, titleBar or questionContent is missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        binding.titleBar.titleText.setText(R.string.question_detail);
        binding.titleBar.backButton.setOnClickListener(this);

        binding.second.setOnClickListener(this);
        binding.fourth.setOnClickListener(this);
        binding.third.setOnClickListener(this);
        // Nothing is filled here; showQuestionDetail fills the views when it is called with the
        // loaded item.
        mPresenter.loadServiceQuestion(id);
    }

    @Override
    public void showErrorMsg(String code, String msg) {
        // Any error, whatever its code, shows the message and closes the screen.
        ToastUtils.showShort(msg);
        finish();
    }

    @Override
    public void onUploadImage(UploadImageEntity entity) {
        String join = Joiner.on(",").join(entity.getImgPaths());
        if (identity == 1) {
            mPresenter.submitDoubt("", askEntity.getDoubtSortId(), askEntity.getDoubtType(), 0L, askEntity.getMainId(), join, 0L, askEntity.getContent());
        } else {
            mPresenter.updateDoubt(correctionEntity.getContent(), doubtId, correctionEntity.getId(), join);
        }
    }

    @Override
    public void onAskSubmitted() {
        // The files are cleared only if the dialog is still showing; otherwise the next dialog
        // opening clears them.
        if (askDialog != null && askDialog.isShowing()) {
            imageFiles.clear();
            askDialog.dismiss();
        }
        // Posts EmptyEntity(3), then reloads so the new follow-up appears.
        EventBus.getDefault().post(new EmptyEntity(3));
        mPresenter.loadServiceQuestion(id);
    }

    @Override
    public void onCorrectionSubmitted() {
        // The same cleanup as the ask path, for the correction dialog.
        if (correctionDialog != null && correctionDialog.isShowing()) {
            imageFiles.clear();
            correctionDialog.dismiss();
        }

        EventBus.getDefault().post(new EmptyEntity(3));
        mPresenter.loadServiceQuestion(id);
    }

    @Override
    public void showQuestionDetail(ServiceQuestionEntity.ListDTO item) {
        EventBus.getDefault().post(new EmptyEntity(6));
        Drawable drawable = getDrawable(R.mipmap.ic_question_tag);
        Drawable reddrawable = new GravityDrawable(drawable, 1);
        // setCompoundDrawables draws with the drawables' bounds, so both are given the icon's
        // intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        reddrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        binding.questionContent.questionTitle.setCompoundDrawables(reddrawable, null, null, null);
        binding.questionContent.questionTitle.setText(item.getTitle());

        if (item.getPicture() == null || item.getPicture().size() == 0) {
            binding.questionContent.questionPictureList.setVisibility(View.GONE);
        } else {
            // The question's pictures are shown in a three-column grid, and tapping one opens a
            // preview at that position.
            binding.questionContent.questionPictureList.setLayoutManager(new GridLayoutManager(this, 3));
            picAdapter = new MultiTypeImageAdapter(this, item.getPicture(), 1);
            binding.questionContent.questionPictureList.setAdapter(picAdapter);
            // The decoration is added only if none exists, so repeated loads don't stack extra
            // spacing.
            if (binding.questionContent.questionPictureList.getItemDecorationCount() == 0)
            binding.questionContent.questionPictureList.addItemDecoration(new GridSpaceDecoration());
            picAdapter.setOnItemClickListener(new app.adapter2.BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(app.adapter2.BaseQuickAdapter adapter, View view, int position) {
                    List<String> datas = adapter.getData();
                    ImagePreviewHelper.show(QuestionDetailActivity.this, datas, position, false, false, 500);
                }
            });
        }
        // This may be undone later: the follow-up branch and updateStatusView both set container
        // again.
        if (item.getStatus() == 1 || item.getStatus() == 4) {
            binding.container.setVisibility(View.GONE);
        }
        // The answer block is hidden only for status 1 with no follow-ups. It is filled only for
        // status 2 or 4, so other statuses show the block without new answer data.
        if (item.getStatus() == 1 && (item.getAdditionalDoubt() == null || item.getAdditionalDoubt().size() == 0)) {
            binding.questionContent.answerLayout.setVisibility(View.GONE);
        } else {
            binding.questionContent.answerLayout.setVisibility(View.VISIBLE);
            if (item.getStatus() == 2 || item.getStatus() == 4) {
                ImageLoader.loadUserImage(this, item.getTeacherImage(), binding.questionContent.teacherAvatar);
                binding.questionContent.teacherName.setText(item.getTeacherName());
                // A missing answer leaves the time and text empty.
                binding.questionContent.answerTime.setText(item.getAnswer() == null ? "" : item.getAnswer().getCreatedAt());
                binding.questionContent.answerContent.setText(item.getAnswer() != null ? item.getAnswer().getContent() : "");

                if (item.getAnswer() == null || item.getAnswer().getPicture() == null || item.getAnswer().getPicture().size() == 0) {
                    binding.questionContent.answerPictureList.setVisibility(View.GONE);
                } else {
                    binding.questionContent.answerPictureList.setLayoutManager(new GridLayoutManager(this, 3));
                    app.adapter2.BaseQuickAdapter adapter = new MultiTypeImageAdapter(this, item.getAnswer().getPicture(), 1);
                    binding.questionContent.answerPictureList.setAdapter(adapter);
                    if (binding.questionContent.answerPictureList.getItemDecorationCount() == 0)
                    binding.questionContent.answerPictureList.addItemDecoration(new GridSpaceDecoration());
                    adapter.setOnItemClickListener(new app.adapter2.BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(app.adapter2.BaseQuickAdapter adapter, View view, int position) {
                            List<String> datas = adapter.getData();
                            ImagePreviewHelper.show(QuestionDetailActivity.this, datas, position, false, false, 500);
                        }
                    });
                }
            }
        }

        if (item.getAdditionalDoubt() == null || item.getAdditionalDoubt().size() == 0) {
            binding.list.setVisibility(View.GONE);
        } else {
            binding.list.setVisibility(View.VISIBLE);
            // The last follow-up's status decides the button bar. Status 1 or 4 hides it; anything
            // else shows it.
            if (item.getAdditionalDoubt().get(item.getAdditionalDoubt().size() - 1).getStatus() == 1 || item.getAdditionalDoubt().get(item.getAdditionalDoubt().size() - 1).getStatus() == 4) {
                binding.container.setVisibility(View.GONE);
            } else {
                binding.container.setVisibility(View.VISIBLE);
            }
            ServiceQuestionAdapter adapter = new ServiceQuestionAdapter(this, item.getAdditionalDoubt());
            binding.list.setAdapter(adapter);
        }

        // For identity 1, first and second are hidden, leaving third and fourth. For identity 2,
        // third and fourth are hidden and updateStatusView sets the rest. Other values change no
        // buttons and leave doubtId at its old value.
        identity = AppUtils.getInstance().getInt("identity");
        switch (identity) {
            case 1:
                binding.second.setVisibility(View.INVISIBLE);
                binding.first.setVisibility(View.INVISIBLE);
                break;
            case 2:
                if (item.getAdditionalDoubt() == null || item.getAdditionalDoubt().size() == 0) {
                    this.doubtId = item.getId();
                    this.questionItem = item;
                    updateStatusView(item.getStatus());
                } else {
                    // The last follow-up is the target. With 3 follow-ups, index 2 gives doubtId,
                    // questionItem and the status.
                    this.doubtId = item.getAdditionalDoubt().get(item.getAdditionalDoubt().size() - 1).getId();
                    this.questionItem = item.getAdditionalDoubt().get(item.getAdditionalDoubt().size() - 1);
                    updateStatusView(item.getAdditionalDoubt().get(item.getAdditionalDoubt().size() - 1).getStatus());
                }
                binding.fourth.setVisibility(View.INVISIBLE);
                binding.third.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public final void updateStatusView(int status) {
        // Status 1 shows second and hides first. Status 2 or 4 shows first with its answered or
        // finished label. Other statuses leave both buttons unchanged. In every case the container
        // ends up visible, overriding any earlier GONE.
        switch (status) {
            case 1:
                binding.second.setVisibility(View.VISIBLE);
                binding.first.setVisibility(View.INVISIBLE);
                break;
            case 2:
                binding.second.setVisibility(View.INVISIBLE);
                binding.first.setVisibility(View.VISIBLE);
                binding.first.setText(R.string.question_answered);
                break;
            case 4:
                binding.second.setVisibility(View.INVISIBLE);
                binding.first.setVisibility(View.VISIBLE);
                binding.first.setText(R.string.question_finished);
                break;
        }
        binding.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 0 takes the image from the result intent, 1 takes it from mUri once the camera
        // returns a photo. Other codes are ignored.
        switch (requestCode) {
            case 0:
                // Case 0 doesn't check resultCode. A result without data shows a toast and leaves
                // the lists unchanged.
                if (data == null || data.getData() == null) {
                    ToastUtils.showShort("照片获取失败");
                    return;
                }
                // Gets both shared lists and the current picker, so the result reaches the dialog
                // that asked for it.
                ImageUtils.loadImageEntity(this, data.getData(), imageFiles, uploadImages, picker);
                break;
            case 1:
                if (mUri == null || resultCode != RESULT_OK) {
                    ToastUtils.showShort("照片获取失败");
                    return;
                }
                ImageUtils.loadImageEntity(this, mUri, imageFiles, uploadImages, picker);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.reSubmitView:
                // A new dialog is made on each click, and its listeners are set after show().
                askDialog = new AskQuestionDialog(this, R.style.dialog_style);
                imageFiles.clear(); // files picked in a dialog closed unsent go with it
                askDialog.showSubmitState(true, id);
                askDialog.show();
                askDialog.setOnSubmitListener(askDialogListener);
                askDialog.setOnImageActionListener(imageDialogListener);
                break;
            case R.id.second:
                // Before the detail loads, or for identity 1, doubtId is 0 and questionItem is
                // null.
                correctionDialog = new CorrectionDialog(this, R.style.dialog_style);
                imageFiles.clear();
                correctionDialog.bindQuestion(doubtId, questionItem);
                correctionDialog.show();
                correctionDialog.setListener(correctionDialogListener);
                break;
            case R.id.fourth: {
                // Builds the request on the presenter's shared params map. Clearing it first keeps
                // keys from earlier calls out, so only "id" goes to finishDoubt.
                DoubtDetailPresenter presenter = mPresenter;
                presenter.params.clear();
                presenter.params.put("id", id);
                presenter.addDisposable(presenter.serviceApi.finishDoubt(presenter.params), new VoidObserver(presenter));
                break;
            }
        }
    }

    @Override
    public void hideSubmitView() {
        EventBus.getDefault().post(new EmptyEntity(3));
        binding.container.setVisibility(View.INVISIBLE);
    }
}
