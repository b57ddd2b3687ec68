/*
 * Builds the student question dialog. createBinding inflates the layout and checks each required
 * child view in turn. initView sets the title, seeds the image list and sends clicks to onClick.
 * onClick either validates the form for the current questionType, packs the fields into an
 * AskDialogEntity and passes it to the submit listener, or opens a dropdown PopupWindow of answer
 * types read from an asset or course classifies read from stored data. A SelectItemClickListener
 * writes the picked id back into doubtType or doubtSortId, sets the label and dismisses the shared
 * popup. showSubmitState switches the dialog to a follow-up mode tied to mainId.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.adapter.UploadImageAdapter;
import app.ui.ItemClickDispatcher;
import app.utils.AppUtils;
import binding.DialogAskQuestionBinding;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.AskDialogEntity;
import com.college.examination.phone.student.entity.CourseTabEntity;
import com.college.examination.phone.student.entity.ProvinceEntity;
import com.college.examination.phone.teacher.entity.UploadImageEntity;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import examination.list.ProvinceAdapter;
import listener.OnAskSubmitListener;
import util.ViewFinder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 学生端提问弹窗
 */
public class AskQuestionDialog extends BaseBindingDialog implements View.OnClickListener {
    /**
     * Created in initView over the images list, so it is null until the binding has been built.
     */
    public UploadImageAdapter imageAdapter;
    /**
     * Optional; onClick checks it for null and skips the submit callback when it is unset.
     */
    public OnAskSubmitListener submitListener;
    /**
     * Optional; onClick calls onClose on it when the close icon is tapped, and only when it is
     * set.
     */
    public OnImageActionListener imageListener;
    /**
     * Holds only the most recently opened dropdown. SelectItemClickListener dismisses whatever
     * this field holds, so each dropdown assigns it before registering its item listener.
     */
    public PopupWindow popup;
    /**
     * Chooses which checks onClick runs before submitting. 1 needs doubtType, doubtSortId and
     * content; 2 needs only content; 3 needs title, doubtSortId and content; any other value skips
     * every check.
     */
    public int questionType;
    /**
     * Zero means no answer type has been picked yet; it is set from the picked item's getId in
     * mode 0.
     */
    public int doubtType;
    /**
     * Zero means no classify has been picked yet; it is set from the picked item's getClassifyId
     * in mode 1.
     */
    public long doubtSortId;
    /**
     * Stays zero until showSubmitState records a successful submit, and is copied into every
     * entity submitted afterwards.
     */
    public long mainId;
    /**
     * Re-parsed from the stored JSON each time the classify dropdown opens, and null when nothing
     * usable is stored.
     */
    public List<CourseTabEntity.ListDTO> courseTabs;
    public List<UploadImageEntity> images;

    public AskQuestionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnImageActionListener {
        /**
         * 关闭弹窗
         */
        void onClose();

        void onRemoveImage(int position, List<UploadImageEntity> images);

        void onAddImage(List<UploadImageEntity> list, UploadImageAdapter adapter);
    }

    @Override
    public ViewBinding createBinding() {
        // Inflated with no parent, so the root's XML layout params are not applied here.
        View view = getLayoutInflater().inflate(R.layout.dialog_ask_question, null, false);
        // missingId is moved forward before each lookup, so when a lookup returns null it still
        // names the view that failed, and the exception below reports that view.
        int missingId = R.id.ask_layout;
        ConstraintLayout layout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.ask_layout);
        if (layout != null) {
            missingId = R.id.content_edit;
            AppCompatEditText contentEdit = (AppCompatEditText) ViewFinder.findChildViewById(view, R.id.content_edit);
            if (contentEdit != null) {
                missingId = R.id.title_edit;
                AppCompatEditText titleEdit = (AppCompatEditText) ViewFinder.findChildViewById(view, R.id.title_edit);
                if (titleEdit != null) {
                    missingId = R.id.iv_time_close;
                    AppCompatImageView imageAdd = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.iv_time_close);
                    if (imageAdd != null) {
                        missingId = R.id.recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recycler_view);
                        if (recyclerView != null) {
                            missingId = R.id.tv_time_confirm;
                            AppCompatTextView submit = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.tv_time_confirm);
                            if (submit != null) {
                                missingId = R.id.condition;
                                AppCompatTextView condition = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.condition);
                                if (condition != null) {
                                    missingId = R.id.course_type;
                                    AppCompatTextView courseType = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.course_type);
                                    if (courseType != null) {
                                        missingId = R.id.title_text;
                                        AppCompatTextView title = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.title_text);
                                        if (title != null) {
                                            // Assigns the shared binding field and returns it; the
                                            // rest of this class casts that field to
                                            // DialogAskQuestionBinding.
                                            return binding = new DialogAskQuestionBinding((ConstraintLayout) view, layout,
                                                    contentEdit, titleEdit, imageAdd, recyclerView, submit, condition,
                                                    courseType, title);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id into its
        // package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        ((DialogAskQuestionBinding) binding).title.setText(R.string.dialog_ask_title);
        images = new ArrayList<>();
        // One empty UploadImageEntity is added, so the adapter starts with one item rather than an
        // empty list.
        images.add(new UploadImageEntity());
        imageAdapter = new UploadImageAdapter(images);
        ((DialogAskQuestionBinding) binding).recyclerView.setAdapter(imageAdapter);
        // Item child clicks go through ItemClickDispatcher, which is given this dialog and the
        // code 8.
        imageAdapter.setOnItemChildClickListener(new ItemClickDispatcher(this, 8));
        ((DialogAskQuestionBinding) binding).imageAdd.setOnClickListener(this);
        ((DialogAskQuestionBinding) binding).submit.setOnClickListener(this);
        ((DialogAskQuestionBinding) binding).condition.setOnClickListener(this);
        ((DialogAskQuestionBinding) binding).courseType.setOnClickListener(this);
    }

    /**
     * Does nothing when success is false. On success it hides the title field and both pickers,
     * retitles the dialog and stores mainId, so the next submit carries that id.
     */
    public void showSubmitState(boolean success, long mainId) {
        if (success) {
            ((DialogAskQuestionBinding) binding).titleEdit.setVisibility(View.GONE);
            ((DialogAskQuestionBinding) binding).condition.setVisibility(View.GONE);
            ((DialogAskQuestionBinding) binding).courseType.setVisibility(View.GONE);
            ((DialogAskQuestionBinding) binding).title.setText(R.string.ask_question);
            this.mainId = mainId;
        }
    }

    @Override
    public void onClick(View v) {
        RecyclerView rv;
        switch (v.getId()) {
            case R.id.iv_time_close:
                if (imageListener != null) {
                    imageListener.onClose();
                }
                break;
            case R.id.tv_time_confirm:
                // Each failed check shows a toast and returns before any entity is built.
                switch (questionType) {
                    case 1:
                        if (doubtType == 0) {
                            ToastUtils.showShort("请选择答疑类型");
                            return;
                        }
                        // doubtSortId is only set by picking a classify, so a user who never opens
                        // that dropdown is stopped here.
                        if (doubtSortId == 0) {
                            ToastUtils.showShort(R.string.ask_classify_hint);
                            return;
                        }
                        // Because of trim(), content made only of whitespace counts as empty.
                        if (TextUtils.isEmpty(((DialogAskQuestionBinding) binding).contentEdit.getText().toString().trim())) {
                            ToastUtils.showShort(R.string.hint_ask_content);
                            return;
                        }
                        break;
                    case 2:
                        if (TextUtils.isEmpty(((DialogAskQuestionBinding) binding).contentEdit.getText().toString().trim())) {
                            ToastUtils.showShort(R.string.hint_ask_content);
                            return;
                        }
                        break;
                    case 3:
                        if (TextUtils.isEmpty(((DialogAskQuestionBinding) binding).titleEdit.getText().toString().trim())) {
                            ToastUtils.showShort("请输入申论题目");
                            return;
                        }
                        if (doubtSortId == 0) {
                            ToastUtils.showShort(R.string.ask_classify_hint);
                            return;
                        }
                        if (TextUtils.isEmpty(((DialogAskQuestionBinding) binding).contentEdit.getText().toString().trim())) {
                            ToastUtils.showShort(R.string.hint_ask_content);
                            return;
                        }
                        break;
                }
                // Built for every questionType once the checks pass. Text fields are sent trimmed,
                // so a hidden or blank title is sent as an empty string.
                AskDialogEntity dialogEntity = new AskDialogEntity();
                dialogEntity.setInputOne(((DialogAskQuestionBinding) binding).titleEdit.getText().toString().trim());
                dialogEntity.setContent(((DialogAskQuestionBinding) binding).contentEdit.getText().toString().trim());
                dialogEntity.setDoubtType(doubtType);
                dialogEntity.setDoubtSortId(doubtSortId);
                dialogEntity.setMainId(mainId);
                // The entity's list is always a new empty list; the images field is not put into
                // it.
                dialogEntity.setList(new ArrayList<>());
                if (submitListener != null) {
                    submitListener.onSubmit(dialogEntity);
                }
                break;
            case R.id.condition:
                // Answer types are read from a bundled asset on each tap and parsed with Gson into
                // a list of ProvinceEntity.ListBean.
                String jsonStr = ViewFinder.readAssetText(getContext(), "answer_question_type.json");
                Type type = new TypeToken<List<ProvinceEntity.ListBean>>() {
                }.getType();
                List<ProvinceEntity.ListBean> answerTypes = new Gson().fromJson(jsonStr, type);
                rv = new RecyclerView(getContext());
                rv.setBackgroundResource(com.college.examination.phone.student.R.drawable.shape_view_bg);
                rv.setLayoutManager(new LinearLayoutManager(getContext()));
                ProvinceAdapter adapter;
                adapter = new ProvinceAdapter(answerTypes);
                rv.setAdapter(adapter);
                // The width is the screen width minus 55dp converted to pixels. For example, a
                // 1080px screen at density 3 gives 1080 - 165 = 915px.
                int width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(55.0F);
                // The popup height wraps the list.
                final int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                popup = new PopupWindow(rv, width, height);
                // Lets a touch outside the popup close it, so no explicit cancel is needed.
                popup.setOutsideTouchable(true);
                popup.showAsDropDown(((DialogAskQuestionBinding) binding).condition, 0, 0);
                // Mode 0 makes the listener store the picked item's id in doubtType and label the
                // condition view.
                adapter.setOnItemClickListener(new SelectItemClickListener(this, answerTypes, 0));
                break;
            case R.id.course_type:
                Gson gson = new Gson();
                AppUtils.getInstance();
                // Course classifies come from the value stored under courseClassifyList and are
                // parsed again on each tap.
                String courseTabData = AppUtils.getString("courseClassifyList");
                courseTabs = gson.fromJson(courseTabData, new TypeToken<List<CourseTabEntity.ListDTO>>() {
                }.getType());
                // 从 courseTabs 中提取名称和分类 ID 保存到 classifyItems
                List<ProvinceEntity.ListBean> classifyItems = null;
                // Each classify is copied into a ListBean carrying its name and classifyId; when
                // the stored list is null or empty, a toast says there are none.
                if (courseTabs != null && courseTabs.size() > 0) {
                    classifyItems = new ArrayList<>();
                    for (CourseTabEntity.ListDTO dto : courseTabs) {
                        ProvinceEntity.ListBean item = new ProvinceEntity.ListBean();
                        item.setName(dto.getClassifyName());
                        item.setClassifyId(dto.getClassifyId());
                        classifyItems.add(item);
                    }
                } else {
                    ToastUtils.showShort("暂无分类");
                }

                rv = new RecyclerView(getContext());
                rv.setBackgroundResource(com.college.examination.phone.student.R.drawable.shape_view_bg);
                rv.setLayoutManager(new LinearLayoutManager(getContext()));
                ProvinceAdapter classifyAdapter;
                classifyAdapter = new ProvinceAdapter(classifyItems);
                rv.setAdapter(classifyAdapter);
                // Uses the same width as the answer-type popup, so both dropdowns line up under
                // their anchors.
                int classifyWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(55.0F);
                final int classifyHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                popup = new PopupWindow(rv, classifyWidth, classifyHeight);
                popup.setOutsideTouchable(true);
                popup.showAsDropDown(((DialogAskQuestionBinding) binding).courseType, 0, 0);
                // Any mode other than 0 makes the listener store the picked item's classifyId in
                // doubtSortId and label courseType.
                classifyAdapter.setOnItemClickListener(new SelectItemClickListener(this, classifyItems, 1));
                break;
            default:
                break;
        }
    }

    // ================= Listener =================
    public void setOnImageActionListener(OnImageActionListener listener) {
        this.imageListener = listener;
    }

    /**
     * Sets the submit listener; image actions go through setOnImageActionListener.
     */
    public void setOnSubmitListener(OnAskSubmitListener listener) {
        this.submitListener = listener;
    }
}
