/*
 * A dialog where a user writes a correction for a question and has a three-column photo grid.
 * createBinding inflates correction_dialog and builds the binding from its views. initView sets up
 * the grid and the click handlers. bindQuestion fills in the question title and the user's header,
 * so it needs the binding to exist already. On submit the trimmed text and the bound doubtId are
 * packed into a CorrectionDialogEntity and passed to the listener. Closing is also reported to the
 * listener, which decides what happens to the dialog.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.student.entity.CorrectionDialogEntity;
import com.college.examination.phone.student.entity.ServiceQuestionEntity;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

import java.util.ArrayList;
import java.util.List;

import app.adapter.UploadImageAdapter;
import app.ui.ListenerDispatcher;
import binding.CorrectionDialogBinding;
import binding.IncludedHeaderBinding;
import app.image.ImageLoader;
import util.ViewFinder;

public class CorrectionDialog extends BaseBindingDialog implements View.OnClickListener {
    /**
     * Set only by bindQuestion. If that was never called, submit sends 0.
     */
    public long doubtId;
    /**
     * Built in initView and given to the photo adapter. It starts with one blank entry.
     */
    public List<UploadImageEntity> images;
    /**
     * May be null. In that case both close and submit clicks are ignored, apart from the
     * empty-text toast.
     */
    public Listener listener;
    /**
     * Kept from the constructor for the grid layout manager and for image loading.
     */
    public Context dialogContext;

    public CorrectionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.dialogContext = context;
    }

    @Override
    public ViewBinding createBinding() {
        // Every view the binding needs is looked up in a fixed order. missingId holds the ID being
        // looked up, so the exception names the first view that was missing.
        View root = getLayoutInflater().inflate(R.layout.correction_dialog, null, false);
        int missingId = R.id.et_content;
        EditText contentEdit = (EditText) ViewFinder.find(root, R.id.et_content);
        if (contentEdit != null) {
            missingId = R.id.header_layout;
            View headerView = ViewFinder.find(root, R.id.header_layout);
            if (headerView != null) {
                IncludedHeaderBinding header = IncludedHeaderBinding.bind(headerView);
                missingId = R.id.iv_close;
                ImageView closeButton = (ImageView) ViewFinder.find(root, R.id.iv_close);
                if (closeButton != null) {
                    missingId = R.id.ll_item;
                    LinearLayout inputLayout = (LinearLayout) ViewFinder.find(root, R.id.ll_item);
                    if (inputLayout != null) {
                        missingId = R.id.recycler_view_photo;
                        RecyclerView photoList = (RecyclerView) ViewFinder.find(root, R.id.recycler_view_photo);
                        if (photoList != null) {
                            missingId = R.id.rl_submit;
                            RelativeLayout submitLayout = (RelativeLayout) ViewFinder.find(root, R.id.rl_submit);
                            if (submitLayout != null) {
                                missingId = R.id.tv_submit;
                                TextView submitButton = (TextView) ViewFinder.find(root, R.id.tv_submit);
                                if (submitButton != null) {
                                    missingId = R.id.tv_text_count;
                                    TextView countText = (TextView) ViewFinder.find(root, R.id.tv_text_count);
                                    if (countText != null) {
                                        missingId = R.id.tv_question_title;
                                        TextView titleText = (TextView) ViewFinder.find(root, R.id.tv_question_title);
                                        if (titleText != null) {
                                            // The binding is stored in the inherited field as well
                                            // as returned, so the other methods can cast and use
                                            // it.
                                            return binding = (new CorrectionDialogBinding((RelativeLayout) root, contentEdit, header, closeButton, inputLayout, photoList, submitLayout, submitButton, countText, titleText));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId still holds that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void initView() {
        // A new list on each initView call, holding one empty UploadImageEntity before any photo
        // exists.
        images = new ArrayList<>();
        images.add(new UploadImageEntity());
        ((CorrectionDialogBinding) binding).photoList.setLayoutManager(new GridLayoutManager(dialogContext, 3));
        app.adapter2.BaseQuickAdapter<UploadImageEntity, app.adapter2.ItemViewHolder> adapter = new UploadImageAdapter(images);
        ((CorrectionDialogBinding) binding).photoList.setAdapter(adapter);
        ((CorrectionDialogBinding) binding).closeButton.setOnClickListener(this);
        ((CorrectionDialogBinding) binding).submitButton.setOnClickListener(this);
        // Child-view clicks inside grid items are routed through ListenerDispatcher with this
        // dialog, the adapter and the code 2.
        adapter.setOnItemChildClickListener(new ListenerDispatcher(this, adapter, 2));
    }

    /**
     * listDTO must not be null, and the binding must already exist, because every line after this
     * dereferences them.
     */
    public void bindQuestion(long doubtId, ServiceQuestionEntity.ListDTO listDTO) {
        this.doubtId = doubtId;

        ((CorrectionDialogBinding) binding).titleText.setText(listDTO.getTitle());
        // Loads the user's picture into the included header's image view.
        ImageLoader.load(dialogContext, listDTO.getUserImage(), (ImageView) ((CorrectionDialogBinding) binding).header.image);
        ((CorrectionDialogBinding) binding).header.firstText.setText("学员：" + listDTO.getUserName());
        ((CorrectionDialogBinding) binding).header.secondText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Close-icon clicks are forwarded to listener.onClose; nothing here dismisses the
        // dialog.
        if (id == R.id.iv_close) {
            if (listener != null) {
                listener.onClose();
            }

        } else if (id == R.id.tv_submit) {
            // Whitespace-only text counts as empty. It shows a toast and returns before any entity
            // is built.
            if (TextUtils.isEmpty(((CorrectionDialogBinding) binding).contentEdit.getText().toString().trim())) {
                ToastUtils.showShort(R.string.content_not_null);
                return;
            }
            // The entity carries the trimmed text and doubtId, with id fixed at 0 and an empty
            // picture, so the images list is not part of it.
            CorrectionDialogEntity correctionDialogEntity = new CorrectionDialogEntity();
            correctionDialogEntity.setContent(((CorrectionDialogBinding) binding).contentEdit.getText().toString().trim());
            correctionDialogEntity.setDoubtId(doubtId);
            correctionDialogEntity.setId(0L);
            correctionDialogEntity.setPicture("");

            if (listener != null) {
                // The dialog stays open here. Dismissing after submit is left to the listener.
                listener.onSubmit(correctionDialogEntity);
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Only onClose and onSubmit are called from this class.
     */
    public interface Listener {
        void onClose();

        /**
         * Declared for image handling. Implementors must still provide it, although nothing here
         * calls it.
         */
        void onAddImage(List<UploadImageEntity> images, UploadImageAdapter imageAdapter);

        void onImageDeleted(int position, List<UploadImageEntity> images);

        /**
         * Receives the entity built from the current text and doubtId on each valid submit tap.
         */
        void onSubmit(CorrectionDialogEntity correctionDialogEntity);
    }
}
