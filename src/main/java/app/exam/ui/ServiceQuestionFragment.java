/*
 * Lists the user's questions page by page, with pull-to-refresh, load-more, a search keyword and a
 * sort popup. It also lets the user ask or reply, optionally with photos. DoubtPresenter fetches
 * pages with queryDoubts, and its results come back to showQuestions or showErrorMsg. The fields
 * pageIndex, pageCount and pageSize are shared by search, refresh, load-more and those two result
 * methods. Submitting with no images sends the question at once. With images it uploads them
 * first, and submitAnswer sends the question with the returned paths. On success the list
 * refreshes.
 */
package app.exam.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.adapter.UploadImageAdapter;
import app.adapter2.BaseQuickAdapter;
import app.adapter2.ItemViewHolder;
import app.dialog.AskQuestionDialog;
import app.dialog.ConfirmDialog;
import app.exam.presenter.DoubtPresenter;
import app.ui.ListenerDispatcher;
import app.utils.AppUtils;
import app.utils.ImageUtils;
import binding.ConstraintRefreshPairBinding;
import contract.DoubtListView;
import listener.OnAskSubmitListener;
import examination.list.ProvinceAdapter;
import examination.list.StudentQuestionAdapter;
import common.ContentBinding;
import util.ViewFinder;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.BaseFragment;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.entity.AskDialogEntity;
import com.college.examination.phone.student.entity.EmptyEntity;
import com.college.examination.phone.student.entity.ProvinceEntity;
import com.college.examination.phone.student.entity.ServiceQuestionEntity;
import com.college.examination.phone.teacher.entity.UploadImageEntity;
import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ServiceQuestionFragment extends BaseFragment
        implements View.OnClickListener, DoubtListView, OnRefreshLoadMoreListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Shows the question rows; the row click listeners read their data from it by position.
     */
    public StudentQuestionAdapter adapter;
    public List<ServiceQuestionEntity.ListDTO> questions;
    /**
     * One-based page number of the last requested page; 1 means the next result replaces the list.
     */
    public int pageIndex = 1;
    /**
     * Total number of pages, worked out in showQuestions from the last result's total.
     */
    public int pageCount;
    public int pageSize = 10;
    /**
     * Replaced by a new dialog for each ask or reply, and dismissed on success or error.
     */
    public AskQuestionDialog askDialog;
    /**
     * Sent with every queryDoubts call.
     */
    public int subjectId;
    public RefreshLayout refreshLayout;
    /**
     * Current search filter, read from the stored value "searchServicesContent".
     */
    public String searchKeyword = "";

    /**
     * The dialog's image grid adapter, captured in onAddImage so picked photos can be added to it.
     */
    public UploadImageAdapter uploadAdapter;
    /**
     * Preview entries for the dialog's image grid, filled by ImageUtils.loadImageEntity and
     * cleared when the dialog is closed.
     */
    public List<UploadImageEntity> uploadImages = new ArrayList<>();
    /**
     * The last submitted dialog content, kept so submitAnswer can send it after the images upload.
     */
    public AskDialogEntity askEntity;
    /**
     * Picked image files to upload; index i matches grid row i + 1.
     */
    public List<File> imageFiles = new ArrayList<>();
    /**
     * Sort-option drop-down, built once in initData and shown from the filter bar.
     */
    public PopupWindow sortPopup;



    /**
     * Resets to page 1 so the result replaces the current rows.
     */
    public void searchQuestions(String keyword) {
        this.searchKeyword = keyword;
        pageIndex = 1;
        ((DoubtPresenter) mPresenter).queryDoubts(pageIndex, pageSize, subjectId, keyword, null);
    }

    @Override
    public void showErrorMsg(String code, String msg) {
        // refreshLayout is still null before the first refresh or load-more gesture, and then
        // there is nothing to stop.
        if (refreshLayout != null) {
            if (refreshLayout.isLoading()) pageIndex--; // the failed page is asked for again
            ((SmartRefreshLayout) refreshLayout).finishRefresh();
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }
        // An open ask dialog is closed on any error.
        if (askDialog != null && askDialog.isShowing())
            askDialog.dismiss();
        ToastUtils.showShort(msg);
    }

    @Override
    public void initData() {
        initRefreshLayout(((ConstraintRefreshPairBinding) binding).refresh);
        ((AppCompatTextView) ((ConstraintRefreshPairBinding) binding).firstContent.labelView).setVisibility(View.VISIBLE);
        ((AppCompatTextView) ((ConstraintRefreshPairBinding) binding).firstContent.labelView).setText(getContext().getResources().getString(R.string.submit_problem));
        ((AppCompatImageView) ((ConstraintRefreshPairBinding) binding).firstContent.mainView).setImageResource(R.mipmap.ic_back);
        ((AppCompatTextView) ((ConstraintRefreshPairBinding) binding).secondContent.sideView).setVisibility(View.GONE);
        ((AppCompatTextView) ((ConstraintRefreshPairBinding) binding).secondContent.mainView).setText(getContext().getResources().getString(R.string.select_subject));
        ((AppCompatTextView) ((ConstraintRefreshPairBinding) binding).secondContent.mainView).setOnClickListener(this);
        ((AppCompatImageView) ((ConstraintRefreshPairBinding) binding).firstContent.mainView).setOnClickListener(this);
        ((ConstraintRefreshPairBinding) binding).refresh.setOnRefreshLoadMoreListener(this);
        // An empty backing list, filled later by showQuestions.
        questions = new ArrayList<>();
        adapter = new StudentQuestionAdapter(questions);
        ((ConstraintRefreshPairBinding) binding).list.setAdapter(adapter);
        adapter.setOnItemClickListener(new QuestionItemListener(this));
        adapter.setOnItemChildClickListener(new QuestionItemListener(this));
        adapter.setOnItemChildClickListener(new QuestionChildClickListener(this));
        //排序功能
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundResource(R.drawable.bg_popup_white);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Sort options come from a bundled JSON asset and are parsed into the same ListBean shape
        // as provinces, so ProvinceAdapter can show them.
        String json = ViewFinder.readAsset(getContext(), "answer_question_status.json");
        List<ProvinceEntity.ListBean> sortOptions = new Gson().fromJson(json, new ProvinceListType(this).getType());
        //适配器配置类
        BaseQuickAdapter<ProvinceEntity.ListBean, ItemViewHolder> sortAdapter = new ProvinceAdapter(sortOptions);
        recyclerView.setAdapter(sortAdapter);
        // 用于PopupWindow的View | 宽度 | 高度 |
        sortPopup = new PopupWindow(recyclerView, SizeUtils.getMeasuredWidth((AppCompatTextView) ((ConstraintRefreshPairBinding) binding).secondContent.mainView), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // 设置外部可点击.
        sortPopup.setOutsideTouchable(true);
        sortAdapter.setOnItemClickListener(
                new ListenerDispatcher(this, sortOptions, 4)
        );
    }


    /**
     * Keeps the entity for submitAnswer. With no picked files it submits at once with an empty
     * image string; otherwise it uploads the files first.
     */
    public OnAskSubmitListener askDialogListener = new OnAskSubmitListener() {
        @Override
        public void onSubmit(AskDialogEntity entity) {
            askEntity = entity;
            if (imageFiles == null || imageFiles.size() == 0) {
                Log.d("testInfo", entity.getDoubtSortId() + " " + entity.getDoubtType() + " " + entity.getMainId());
                ((DoubtPresenter) mPresenter).submitDoubt("", entity.getDoubtSortId(), entity.getDoubtType(), 0, entity.getMainId(), "", 0, entity.getContent());
            } else
                ((DoubtPresenter) mPresenter).uploadDoubtImages(imageFiles);
        }
    };


    /**
     * Handles the ask dialog's image grid: closing it, removing a photo, and adding one.
     */
    public AskQuestionDialog.OnImageActionListener imageDialogListener = new AskQuestionDialog.OnImageActionListener() {
        @Override
        public void onClose() {
            // Closing clears the preview list but leaves imageFiles as it is.
            if (askDialog != null) {
                askDialog.dismiss();
                uploadImages.clear();
            }
        }

        @Override
        public void onRemoveImage(int pos, List<UploadImageEntity> datas) {
            imageFiles.remove(pos - 1); // row 0 is the add cell
            // Removes the grid row itself, which sits one place after its file in imageFiles.
            uploadAdapter.remove(pos);
        }

        @Override
        public void onAddImage(List<UploadImageEntity> datas, UploadImageAdapter adapter) {
            uploadAdapter = adapter;
            // The two buttons choose the source: confirm goes to the camera, cancel goes to the
            // album.
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), R.style.Theme_MaterialComponents_Light_Dialog);
            confirmDialog.show();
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
    };

    @Override
    public void onMessageEvent(Object message) {
        // An EmptyEntity of type 3 clears the search and reloads page 1; other types are ignored.
        if (message instanceof EmptyEntity) {
            //清空输入内容
            if (((EmptyEntity) message).getType() == 3)
                searchQuestions("");
            return;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the camera, which writes to mUri; request 0 is the album, which returns the
        // image URI in data.
        switch (requestCode) {
            case 1:
                if (resultCode != Activity.RESULT_OK) break; // the camera closed without a photo
                if (null == mUri) {
                    ToastUtils.showShort("照片获取失败");
                } else {
                    // Hands the photo URI, both image lists and the grid adapter to
                    // ImageUtils.loadImageEntity.
                    ImageUtils.loadImageEntity(getContext(), mUri, imageFiles, uploadImages, uploadAdapter);
                }

                break;
            case 0:
                // A missing intent or URI gives a failure toast, and nothing is added.
                if (data == null || data.getData() == null) {
                    ToastUtils.showShort("照片获取失败");
                } else {
                    ImageUtils.loadImageEntity(getContext(), data.getData(), imageFiles, uploadImages, uploadAdapter);
                }
                break;
        }

    }

    @Override
    public ViewBinding getViewBinding() {
        // Inflated with no parent; the root is expected to be a ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.fragment_service_question, null, false);
        //逐个查找必需的子控件，缺失时抛出异常
        int id = R.id.action_bar;
        // id is set before each lookup, so the exception below names the first required view that
        // is absent.
        View firstView = ViewFinder.findChildViewById(view, R.id.action_bar);
        if (firstView != null) {
            // The action bar and the filter bar are each wrapped in a ContentBinding, which
            // initData uses through mainView, labelView and sideView.
            ContentBinding firstContent = ContentBinding.bindActionBar(firstView);
            id = R.id.filter_bar;
            View secondView = ViewFinder.findChildViewById(view, R.id.filter_bar);
            if (secondView != null) {
                ContentBinding secondContent = ContentBinding.bindFilterBar(secondView);
                id = R.id.recycler_view;
                RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recycler_view);
                if (list != null) {
                    id = R.id.refresh_layout;
                    SmartRefreshLayout refresh = (SmartRefreshLayout) ViewFinder.findChildViewById(view, R.id.refresh_layout);
                    if (refresh != null) {
                        binding = new ConstraintRefreshPairBinding((ConstraintLayout) view, firstContent, secondContent, list, refresh);
                        return binding;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void lazyLoad() {
        // The keyword stored elsewhere under "searchServicesContent" is taken on first load, and
        // the current pageIndex is requested.
        searchKeyword = AppUtils.getString("searchServicesContent");
        ((DoubtPresenter) mPresenter).queryDoubts(pageIndex, pageSize, subjectId, searchKeyword, null);
    }

    @Override
    public BasePresenter createPresenter()  {
        return new DoubtPresenter(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible, it reloads from page 1 if the stored keyword differs
        // from the one in use. An Exception thrown inside is caught and ignored.
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (getUserVisibleHint()) {
                String newKeyword = AppUtils.getString("searchServicesContent");
                if (!newKeyword.equals(searchKeyword)) {
                    searchKeyword = newKeyword;
                    pageIndex = 1;
                    ((DoubtPresenter) mPresenter).queryDoubts(pageIndex, pageSize, subjectId, searchKeyword, null);
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onClick(View v) {
        // Goes by view id: contentIv opens a new question dialog and correctionEt shows the sort
        // popup.
        switch (v.getId()) {
            case R.id.contentIv:
                //创建新的Dialog对象
                askDialog = new AskQuestionDialog(getContext(), R.style.Theme_MaterialComponents_Light_Dialog);
                // 1 marks a new question, and imageFiles is emptied so files picked for an earlier
                // question are not sent.
                askDialog.questionType = 1;
                imageFiles.clear();
                askDialog.show();
                askDialog.setOnSubmitListener(askDialogListener);
                askDialog.setOnImageActionListener(imageDialogListener);
                break;
            case R.id.correctionEt:
                sortPopup.showAsDropDown((AppCompatTextView) ((ConstraintRefreshPairBinding) binding).secondContent.mainView, DEFAULT_VALUE, DEFAULT_VALUE);
                break;
            default:
                break;
        }
    }

    @Override
    public void submitAnswer(UploadImageEntity entity) {
        // Joins the uploaded paths with commas, so ["a.jpg", "b.jpg"] gives "a.jpg,b.jpg".
        // askEntity must already be set by askDialogListener.
        String imagePaths = Joiner.on(",").join(entity.getImgPaths());
        ((DoubtPresenter) mPresenter).submitDoubt("", askEntity.getDoubtSortId(), askEntity.getDoubtType(), 0, askEntity.getMainId(), imagePaths, 0, askEntity.getContent());
    }

    @Override
    public void showQuestions(ServiceQuestionEntity entity)  {
        if (refreshLayout != null) {
            ((SmartRefreshLayout) refreshLayout).finishRefresh();
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }

        // Rounds total / pageSize up: a total of 25 with a page size of 10 gives 2 + 1 = 3 pages,
        // and 20 gives 2.
        int pageCount;
        if (entity.getTotal() % pageSize == 0) {
            pageCount = entity.getTotal() / pageSize;
        } else {
            pageCount = entity.getTotal() / pageSize + 1;
        }
        this.pageCount = pageCount;
        // Page 1 replaces the rows. A later page is appended while it is within pageCount; past
        // that, the footer shows no more data.
        if (pageIndex == 1) {
            adapter.getData().clear();
            adapter.setNewData(entity.getList());
        } else {
            if (pageIndex <= pageCount) {
                adapter.addData(entity.getList());
            } else {
                ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Kept so the result or error callback can end this refresh animation.
        this.refreshLayout = refreshLayout;
        pageIndex = 1;
        ((DoubtPresenter) mPresenter).queryDoubts(pageIndex, pageSize, subjectId, searchKeyword, null);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // With pageCount 3, load-more requests pages 2 and 3, and at page 3 it stops without a
        // request.
        if (pageIndex < pageCount) {
            pageIndex++;
            ((DoubtPresenter) mPresenter).queryDoubts(pageIndex, pageSize, subjectId, searchKeyword, null);
        } else {
            ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onSubmitSuccess() {
        // Picked files are cleared only when the dialog was still open.
        if (askDialog != null && askDialog.isShowing()) {
            imageFiles.clear();
            askDialog.dismiss();
        }
        // 提问更新内容
        ((ConstraintRefreshPairBinding) binding).refresh.autoRefresh();
        ToastUtils.showShort("保存成功");
    }

    /**
     * Nothing happens when a request completes.
     */
    @Override
    public void onComplete() {}
}
