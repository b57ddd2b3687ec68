/*
 * Shows a paged, searchable list of questions loaded through DoubtPresenter, and lets a user
 * answer one in a CorrectionDialog with attached images. QuestionKeyListener,
 * QuestionSearchWatcher and QuestionItemListener share its paging state (currentPage, pageSize,
 * totalPages, keyword, type); they change that state and call the presenter directly. Results come
 * back through showDoubts, which replaces the list on page 1 and appends later pages. An answer
 * with images goes out in steps: onSubmit uploads imageList, onUploadImage joins the returned
 * paths and sends the answer, and onDoubtSubmitted closes the dialog and refreshes the list.
 */
package app.correction;

import app.adapter.ServiceQuestionAdapter;
import app.adapter.UploadImageAdapter;
import app.dialog.ConfirmDialog;
import app.dialog.CorrectionDialog;
import app.exam.presenter.DoubtPresenter;
import app.exam.view.TeacherDoubtView;
import app.ui.ListenerDispatcher;
import app.ui2.ClickHandler;
import app.utils.ImageUtils;
import binding.SearchListBinding;
import examination.list.ProvinceAdapter;
import util.ViewFinder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.BaseFragment;
import com.college.examination.phone.student.entity.CorrectionDialogEntity;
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

public class QuestionFragment extends BaseFragment<DoubtPresenter, SearchListBinding> implements TeacherDoubtView, OnRefreshLoadMoreListener {
    public static final int DEFAULT_TYPE = 0;
    /**
     * 1-based page index. Page 1 makes showDoubts replace the rows; higher pages make it append.
     */
    public int currentPage = 1;
    public int pageSize = 10;
    public String keyword = "";
    /**
     * Dropdown of status options built in initData.
     */
    public PopupWindow popupWindow;
    /**
     * Filter value sent with every query.
     */
    public int type = DEFAULT_TYPE;
    /**
     * Set by a keyword search. QuestionSearchWatcher uses it to reload the unfiltered list once the field
     * is cleared.
     */
    public boolean searchActive;
    public List<ServiceQuestionEntity.ListDTO> mList;
    /**
     * imageList holds the files to upload. uploadImages holds the entries shown in the dialog.
     */
    public List<File> imageList = new ArrayList<>();
    public List<UploadImageEntity> uploadImages = new ArrayList<>();
    public ServiceQuestionAdapter adapter;
    /**
     * Null until the first pull-to-refresh or load-more, each of which stores the layout passed to
     * it.
     */
    public RefreshLayout refreshLayout;
    public CorrectionDialog dialog;
    /**
     * Page count from the last response's total; see showDoubts.
     */
    public int totalPages;
    /**
     * The submitted dialog entity, held across the image upload so onUploadImage can send its
     * content and ids.
     */
    public CorrectionDialogEntity dialogEntity;
    /**
     * The dialog's image adapter, captured in onAddImage. It stays null until then, yet
     * onImageDeleted and onActivityResult use it.
     */
    public UploadImageAdapter uploadAdapter;

    /**
     * Callbacks from the answer dialog, attached by QuestionItemListener each time a dialog opens.
     */
    public CorrectionDialog.Listener dialogListener = new CorrectionDialog.Listener() {


        @Override
        public void onClose() {

            if (dialog != null) {
                dialog.dismiss();
                // The dialog goes unsent: its files go with it.
                uploadImages.clear();
                imageList.clear();
            }
        }

        @Override
        public void onImageDeleted(int position, List<UploadImageEntity> list) {
            imageList.remove(position - 1); // row 0 is the add cell
            // The adapter keeps the add cell at row 0 and imageList does not. Deleting adapter row
            // 2 therefore removes file index 1 here and row 2 from the adapter.
            uploadAdapter.remove(position);
        }

        @Override
        public void onAddImage(List<UploadImageEntity> list, UploadImageAdapter adapter) {
            QuestionFragment.this.uploadAdapter = adapter;
            // The ConfirmDialog's two buttons choose the image source: confirm asks for camera
            // permission and cancel asks for album permission.
            ConfirmDialog dialog = new ConfirmDialog(getContext(), R.style.dialog_style);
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

        @Override
        public void onSubmit(CorrectionDialogEntity entity) {
            dialogEntity = entity;
            // Without images the answer goes straight out with an empty image path. With images,
            // the upload runs first and onUploadImage sends the answer.
            if (imageList == null || imageList.size() == 0) {
                mPresenter.updateDoubt(entity.getContent(), entity.getDoubtId(), entity.getId(), "");
            } else {
                //上传图片
                mPresenter.uploadDoubtImages(imageList);
            }

        }
    };


    @Override
    public DoubtPresenter createPresenter() {
        return new DoubtPresenter(this);
    }

    @Override
    public void showErrorMsg(String errorCode, String msg) {
        ToastUtils.showShort(msg);
        // A failed load-more stops its indicator, and the next one asks for the same page again.
        if (refreshLayout != null && refreshLayout.isLoading()) {
            // Example: a failed request for page 3 takes currentPage back to 2, so the next
            // load-more asks for 3 again.
            currentPage--;
            ((SmartRefreshLayout) refreshLayout).finishLoadMore(false);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showDoubts(ServiceQuestionEntity data) {
        // refreshLayout is set only after a pull in onRefresh or onLoadMore, so the first load skips this.
        if (refreshLayout != null) {
            ((SmartRefreshLayout) refreshLayout).finishRefresh();
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }
        // Ceiling of total over pageSize. 25 items at 10 per page give 3 pages, 20 give 2, and 0
        // gives 0.
        totalPages = data.getTotal() % pageSize == 0 ? data.getTotal() / pageSize : (data.getTotal() / pageSize) + 1;
        // Page 1, as after a refresh, a search or an event reload, replaces the rows.
        if (currentPage == 1) {
            adapter.getData().clear();
            adapter.setNewData(data.getList());
        } else {
            // A page past the last one appends nothing and shows the no-more-data footer instead.
            if (currentPage > totalPages) {
                ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
            } else {
                adapter.addData(data.getList());
            }
        }
    }

    @Override
    public SearchListBinding getViewBinding() {
        // Also assigns the binding field, which this class and its listeners read.
        return binding = SearchListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        binding.secondText.setText(R.string.answer_list_title);
        initRefreshLayout(binding.refresh);
        // This RecyclerView is the popup's content, the status list, and is separate from
        // binding.list.
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundResource(R.drawable.bg_area_code);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        String json = ViewFinder.readAsset(getContext(), "answer_question_status.json");
        // The asset JSON supplies the filter options. QuestionStatusTypeToken carries the generic list
        // type for Gson.
        List<ProvinceEntity.ListBean> statuses = new Gson().fromJson(json, new QuestionStatusTypeToken(this).getType());
        ProvinceAdapter statusAdapter = new ProvinceAdapter(statuses);
        recyclerView.setAdapter(statusAdapter);
        // The popup is as wide as firstText's measured width and as tall as its content.
        popupWindow = new PopupWindow(recyclerView,
                SizeUtils.getMeasuredWidth(binding.firstText),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        statusAdapter.setOnItemClickListener(new ListenerDispatcher(this, statuses, 6));
        binding.input.addTextChangedListener(new QuestionSearchWatcher(this));
        binding.input.setOnKeyListener(new QuestionKeyListener(this));
        binding.firstText.setOnClickListener(new ClickHandler(this, 8));
        mList = new ArrayList<>();
        adapter = new ServiceQuestionAdapter(getContext(), mList);
        binding.list.setAdapter(adapter);
        binding.list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                // Every row except the first gets a 17dp top gap, so the spacing falls only
                // between rows.
                if (itemPosition != 0) {
                    outRect.top = SizeUtils.dp2px(17.0F);
                }
            }
        });
        binding.refresh.setOnRefreshLoadMoreListener(this);
        // Row taps open the question detail route through QuestionItemListener.
        adapter.setOnItemClickListener(new QuestionItemListener(this));
        adapter.setOnItemChildClickListener(new QuestionItemListener(this));

        adapter.setOnItemChildClickListener(new ChildClickHandler());
    }

    @Override
    public void lazyLoad() {
        // The first load uses page 1, an empty keyword and the default type.
        mPresenter.queryDoubts(currentPage, pageSize, type, keyword, null);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // Only asks for the next page while one remains. With totalPages 3, pages 2 and 3 load,
        // and a further pull shows no more data.
        if (currentPage < totalPages) {
            currentPage++;
            mPresenter.queryDoubts(currentPage, pageSize, type, keyword, null);
        } else {
            ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // A refresh restarts at page 1 and keeps the current keyword and type.
        currentPage = 1;
        mPresenter.queryDoubts(currentPage, pageSize, type, keyword, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:  //相册
                // An album pick delivers the image URI in the intent's data.
                if (data == null || data.getData() == null) {
                    ToastUtils.showShort("照片获取失败");
                    return;
                }
                ImageUtils.loadImageEntity(getContext(), data.getData(), imageList, uploadImages, uploadAdapter);
                break;
            // Request code 1 is the camera result, whose image is read from mUri, not the intent,
            // once the camera returns a photo.
            case 1:  //相机
                if (mUri == null || resultCode != Activity.RESULT_OK) {
                    ToastUtils.showShort("照片获取失败");
                    return;
                }
                ImageUtils.loadImageEntity(getContext(), mUri, imageList, uploadImages, uploadAdapter);
                break;
        }

    }


    @Override
    public void onMessageEvent(Object event) {
        // Other events are ignored; an EmptyEntity of type 3 restarts the list at page 1 with the
        // current filters.
        if (event instanceof EmptyEntity) {
            if (((EmptyEntity) event).getType() == 3
            ) {
                currentPage = 1;
                mPresenter.queryDoubts(currentPage, pageSize, type, keyword, null);
            }
        }
    }

    @Override
    public void onUploadImage(UploadImageEntity data) {
        // Joins the uploaded paths with commas, so paths a and b become "a,b", then sends the
        // answer held in dialogEntity.
        String imgPath = Joiner.on(",").join(data.getImgPaths());
        mPresenter.updateDoubt(dialogEntity.getContent(), dialogEntity.getDoubtId(), dialogEntity.getId(), imgPath);
    }

    @Override
    public void onDoubtSubmitted() {
        // Only a showing dialog is dismissed and its files dropped. The list refreshes either way,
        // because autoRefresh ends in onRefresh.
        if (dialog != null && dialog.isShowing()) {
            imageList.clear();
            dialog.dismiss();
        }
        binding.refresh.autoRefresh();
    }

    /**
     * The follow-up taps of the question list: ListenerDispatcher opens the answer dialog for the
     * tapped follow-up through outer.
     */
    public class ChildClickHandler implements ServiceQuestionAdapter.OnChildClickListener {
        public final QuestionFragment outer = QuestionFragment.this;
    }
}
