/*
 * Shows a paged, filterable list of essay corrections and lets the user submit a new correction
 * request with optional images. Every list query sends the shared pageIndex, pageSize,
 * selectStatus, keyword and selectOrder fields to CorrectionPresenter.queryCorrections. Results
 * arrive through the CorrectionView callbacks showCorrections and showErrorMsg, which finish the
 * refresh layout that refresh or loadMore stored. Two popups rewrite selectStatus or selectOrder
 * and reload from page one. The header action opens a question dialog whose images collect in
 * imageFiles through onActivityResult. On submit the question is either sent at once, or the
 * images are uploaded first and submitWithImages sends it with the upload result.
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

import app.adapter.UploadImageAdapter;
import app.adapter2.BaseQuickAdapter;
import app.dialog.AskQuestionDialog;
import app.dialog.ConfirmDialog;
import listener.OnAskSubmitListener;
import app.exam.presenter.CorrectionPresenter;
import app.exam.presenter.UploadImageObserver;
import app.exam.view.CorrectionView;
import app.ui.ItemClickListeners;
import app.utils.AppUtils;
import app.utils.ImageUtils;
import util.ViewFinder;
import binding.DialogAskQuestionBinding;
import binding.ConstraintRefreshBinding;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.BaseFragment;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.entity.AskDialogEntity;
import com.college.examination.phone.student.entity.CorrectionEntity;
import com.college.examination.phone.student.entity.ProvinceEntity;
import com.college.examination.phone.teacher.entity.UploadImageEntity;
import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import examination.list.CorrectionAdapter;
import examination.list.ProvinceAdapter;
import common.ContentBinding;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import refreshlistener.RefreshLoadMoreListener;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CorrectionFragment extends BaseFragment implements CorrectionView, View.OnClickListener, RefreshLoadMoreListener {

    public CorrectionAdapter correctionAdapter;
    /**
     * pageIndex is 1-based; loadMore raises it before requesting, and showErrorMsg lowers it again
     * when a load-more fails.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * corrections is the list the adapter is built on in initData; later pages reach the adapter
     * through setNewData and addData rather than through this field.
     */
    public List<CorrectionEntity.ListDTO> corrections;
    public PopupWindow statusPopup;
    public PopupWindow orderPopup;
    /**
     * selectStatus and selectOrder hold row positions from the two popups and are sent as they are
     * with every query; both start at 0, the first row.
     */
    public int selectStatus = DEFAULT_STATUS;
    public AskQuestionDialog imageDialog;
    public UploadImageAdapter imageAdapter;
    /**
     * refreshLayout is null until refresh or loadMore has run once; showErrorMsg and
     * showCorrections only finish it when it is set.
     */
    public RefreshLayout refreshLayout;
    /**
     * Recomputed by each showCorrections; before the first response it is 0, so a load-more at
     * page 1 ends with no more data.
     */
    public int totalPages;
    /**
     * Keeps the submitted question from onSubmit so that submitWithImages can read its content
     * when the upload result arrives.
     */
    public AskDialogEntity askEntity;
    /**
     * Mirrors the stored "searchServicesContent" value; setUserVisibleHint compares against it to
     * decide whether to reload.
     */
    public String keyword = "";
    public int selectOrder = DEFAULT_ORDER;
    /**
     * Cleared when the question dialog opens and when it closes in onQuestionAdded. An empty list
     * means the question is sent without an upload.
     */
    public List<File> imageFiles = new ArrayList<>();
    /**
     * Handed to ImageUtils.loadImageEntity alongside imageFiles for each image the user picks.
     */
    public List<UploadImageEntity> imageEntities = new ArrayList<>();
    private static final int DEFAULT_ORDER = 0;
    private static final int DEFAULT_STATUS = 0;

    @Override
    public ViewBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_correction, null, false);
        // Each lookup first records its ID in missingId, so when a lookup returns null the
        // exception names that view; if the filter bar is absent, for example, the message names
        // R.id.filter_bar.
        int missingId = R.id.action_bar;
        View header = ViewFinder.findChildViewById(view, R.id.action_bar);
        if (header != null) {
            ContentBinding firstContent = ContentBinding.bindHeader(header);
            missingId = R.id.filter_bar;
            View filter = ViewFinder.findChildViewById(view, R.id.filter_bar);
            if (filter != null) {
                ContentBinding secondContent = ContentBinding.bindFilter(filter);
                missingId = R.id.recycler_view;
                RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recycler_view);
                if (list != null) {
                    missingId = R.id.refresh_layout;
                    SmartRefreshLayout refresh = (SmartRefreshLayout) ViewFinder.findChildViewById(view, R.id.refresh_layout);
                    if (refresh != null) {
                        // The assignment also stores the binding in the inherited field, which
                        // initData and the other methods cast to ConstraintRefreshBinding.
                        return binding = new ConstraintRefreshBinding((ConstraintLayout) view, firstContent, secondContent, list, refresh);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // initRefreshLayout runs before the listener is attached; the three clickable views then
        // all report to onClick, which tells them apart by ID.
        initRefreshLayout(((ConstraintRefreshBinding) binding).refresh);
        ((AppCompatTextView) ((ConstraintRefreshBinding) binding).firstContent.titleView).setVisibility(View.VISIBLE);
        ((AppCompatTextView) ((ConstraintRefreshBinding) binding).firstContent.titleView).setText(getContext().getResources().getString(R.string.essay_correction));
        ((AppCompatImageView) ((ConstraintRefreshBinding) binding).firstContent.actionView).setImageResource(R.mipmap.ic_ask);
        ((AppCompatTextView) ((ConstraintRefreshBinding) binding).secondContent.actionView).setText(getContext().getResources().getString(R.string.all_status));
        ((AppCompatTextView) ((ConstraintRefreshBinding) binding).secondContent.orderView).setVisibility(View.VISIBLE);
        ((AppCompatTextView) ((ConstraintRefreshBinding) binding).secondContent.orderView).setText(getContext().getResources().getString(R.string.order_default));
        ((ConstraintRefreshBinding) binding).refresh.setOnRefreshLoadMoreListener(this);
        ((AppCompatTextView) ((ConstraintRefreshBinding) binding).secondContent.actionView).setOnClickListener(this);
        ((AppCompatTextView) ((ConstraintRefreshBinding) binding).secondContent.orderView).setOnClickListener(this);
        ((AppCompatImageView) ((ConstraintRefreshBinding) binding).firstContent.actionView).setOnClickListener(this);


        // Both filter popups are built the same way: an asset JSON array parsed by Gson into
        // ProvinceEntity.ListBean, shown in a RecyclerView inside an outside-touchable
        // PopupWindow.
        RecyclerView statusList = new RecyclerView(getContext());
        statusList.setBackgroundResource(R.drawable.bg_area_code);
        statusList.setLayoutManager(new LinearLayoutManager(getContext()));
        String statusJson = ViewFinder.readAsset(getContext(), "correction_status.json");
        List<ProvinceEntity.ListBean> statusOptions = new Gson().fromJson(statusJson,
                new TypeToken<List<ProvinceEntity.ListBean>>() {
                }.getType());
        ProvinceAdapter statusAdapter = new ProvinceAdapter(statusOptions);
        statusList.setAdapter(statusAdapter);
        // Both popups take the measured width of the order view, not the width of the view they
        // drop from.
        statusPopup = new PopupWindow(statusList, com.blankj.utilcode.util.SizeUtils.getMeasuredWidth((AppCompatTextView) ((ConstraintRefreshBinding) binding).secondContent.orderView), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        statusPopup.setOutsideTouchable(true);
        statusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is both the index into statusOptions and the status value
                // requested. Reordering correction_status.json changes what the server is asked
                // for.
                selectStatus = position;
                ((AppCompatTextView) ((ConstraintRefreshBinding) binding).secondContent.actionView).setText(statusOptions.get(selectStatus).getName());
                // refresh resets pageIndex to 1 and queries with the new status, passing whatever
                // refreshLayout was last stored.
                refresh(refreshLayout);
                statusPopup.dismiss();
            }
        });

        RecyclerView orderList = new RecyclerView(getContext());
        orderList.setBackgroundResource(R.drawable.bg_area_code);
        orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        String orderJson = ViewFinder.readAsset(getContext(), "order.json");
        List<ProvinceEntity.ListBean> orderOptions = new Gson().fromJson(orderJson,
                new TypeToken<List<ProvinceEntity.ListBean>>() {
                }.getType());
        ProvinceAdapter orderAdapter = new ProvinceAdapter(orderOptions);
        orderList.setAdapter(orderAdapter);
        orderPopup = new PopupWindow(orderList, com.blankj.utilcode.util.SizeUtils.getMeasuredWidth((AppCompatTextView) ((ConstraintRefreshBinding) binding).secondContent.orderView), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        orderPopup.setOutsideTouchable(true);
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // As with status, the row position is sent as the order value, so the row order of
                // order.json fixes what each row requests.
                selectOrder = position;
                ((AppCompatTextView) ((ConstraintRefreshBinding) binding).secondContent.orderView).setText(orderOptions.get(selectOrder).getName());
                refresh(refreshLayout);
                orderPopup.dismiss();
            }
        });


        // The adapter starts on an empty list; showCorrections fills it once a response arrives.
        corrections = new ArrayList<>();
        correctionAdapter = new CorrectionAdapter(getContext(), corrections);
        ((ConstraintRefreshBinding) binding).list.setAdapter(correctionAdapter);
        correctionAdapter.setOnItemClickListener(ItemClickListeners.ESSAY_CORRECTION);

    }

    @Override
    public void lazyLoad() {
        // Reads the stored keyword and requests the current pageIndex, which is 1 unless a page
        // was already loaded.
        keyword = AppUtils.getString("searchServicesContent");
        requestPage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any exception raised while reading the keyword or issuing the request is swallowed here.
        try {
            // A reload happens only while the fragment is visible and the stored keyword differs
            // from the last one used; it restarts at page 1.
            if (getUserVisibleHint()) {
                String keyword = AppUtils.getString("searchServicesContent");
                if (!keyword.equals(CorrectionFragment.this.keyword)) {
                    CorrectionFragment.this.keyword = keyword;
                    pageIndex = 1;
                    requestPage();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new CorrectionPresenter(this);
    }

    /**
     * requestPage, refresh and loadMore send the same query shape, and each of them passes null as
     * the fifth argument.
     */
    public void requestPage() {
        ((CorrectionPresenter) mPresenter).queryCorrections(pageIndex, pageSize, selectStatus, keyword, null, selectOrder);
    }

    @Override
    public void showErrorMsg(String code, String errorMsg) {
        // Only a failing load-more rolls pageIndex back; a failed refresh leaves it at 1.
        if (refreshLayout != null) {
            if (refreshLayout.isLoading()) pageIndex--; // the failed page is asked for again
            ((SmartRefreshLayout) refreshLayout).finishRefresh();
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void showCorrections(CorrectionEntity entity) {
        if (refreshLayout != null) {
            ((SmartRefreshLayout) refreshLayout).finishRefresh();
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }
        // Total pages is a ceiling division: a total of 25 with pageSize 10 gives 25 / 10 + 1 = 3,
        // a total of 20 gives exactly 2, and a total of 0 gives 0.
        if (entity.getTotal() % pageSize == 0) {
            totalPages = entity.getTotal() / pageSize;
        } else {
            totalPages = entity.getTotal() / pageSize + 1;
        }
        // Page 1 replaces the adapter's data, pages 2 to totalPages append to it, and any other
        // page marks the end of the list.
        if (pageIndex == 1) {
            correctionAdapter.setNewData(entity.getList());
        } else if (pageIndex > 1 && pageIndex <= totalPages) {
            correctionAdapter.addData(entity.getList());
        } else {
            ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.correctionEt:
                // The status popup drops directly below the status text, with no offset.
                statusPopup.showAsDropDown((AppCompatTextView) ((ConstraintRefreshBinding) binding).secondContent.actionView, 0, 0);
                break;
            case R.id.orderEt:
                orderPopup.showAsDropDown((AppCompatTextView) ((ConstraintRefreshBinding) binding).secondContent.orderView, 0, 0);
                break;
            case R.id.contentIv:
                // A new dialog is built on every tap and kept in imageDialog, which
                // onQuestionAdded later dismisses.
                imageDialog = new AskQuestionDialog(getContext(), R.style.dialog_style);
                imageDialog.questionType = 3;
                imageFiles.clear();
                ((DialogAskQuestionBinding) imageDialog.binding).title.setText(R.string.essay_correction_apply);
                ((DialogAskQuestionBinding) imageDialog.binding).titleEdit.setVisibility(View.VISIBLE);
                ((DialogAskQuestionBinding) imageDialog.binding).condition.setVisibility(View.GONE);
                imageDialog.show();
                imageDialog.setOnImageActionListener(new AskQuestionDialog.OnImageActionListener() {
                    @Override
                    public void onClose() {
                        if (imageDialog != null)
                            imageDialog.dismiss();
                    }

                    @Override
                    public void onRemoveImage(int pos, List<UploadImageEntity> uploadImageEntities) {
                        // imageAdapter is assigned only in onAddImage, so removal expects that
                        // callback to have run first.
                        imageFiles.remove(pos - 1); // row 0 is the add cell
                        imageAdapter.remove(pos);
                    }

                    @Override
                    public void onAddImage(List<UploadImageEntity> uploadImageEntities, UploadImageAdapter adapter) {
                        // Storing the adapter lets onActivityResult pass it to
                        // ImageUtils.loadImageEntity and lets onRemoveImage update it.
                        imageAdapter = adapter;
                        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), R.style.dialog_style);
                        confirmDialog.show();
                        // Confirm starts the camera permission flow and cancel starts the album
                        // flow; the picture comes back through onActivityResult.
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
                });
                imageDialog.setOnSubmitListener(new OnAskSubmitListener() {
                    @Override
                    public void onSubmit(AskDialogEntity ask) {
                        // askEntity is stored before branching, because the image branch finishes
                        // later in submitWithImages.
                        askEntity = ask;
                        // Without images the question goes out at once, with 0L and an empty
                        // image-path string.
                        if (imageFiles == null || imageFiles.size() == 0) {
                            Log.d("testInfo", "onItemClick: " + ask.getContent() + " " + ask.getInputOne());
                            ((CorrectionPresenter) mPresenter).addQuestion(ask.getContent(), 0L, "", ask.getDoubtSortId(), ask.getInputOne());
                        } else {
                            // 以表单形式上传所选图片
                            CorrectionPresenter presenter = (CorrectionPresenter) mPresenter;
                            MultipartBody.Builder builder = new MultipartBody.Builder();
                            builder.setType(MultipartBody.FORM);
                            // Each file becomes one form part named "files" that carries its file
                            // name, so two images give two parts under the same field name.
                            for (int i = 0; i < imageFiles.size(); i++) {
                                File file = imageFiles.get(i);
                                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                builder.addFormDataPart("files", file.getName(), body);
                            }
                            List<MultipartBody.Part> parts = builder.build().parts();
                            // Only the parts list is sent; the upload call is registered through
                            // addDisposable with UploadImageObserver as its observer.
                            presenter.addDisposable(presenter.api.uploadImages(parts), new UploadImageObserver(presenter));
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onQuestionAdded() {
        // Files are cleared only when the dialog is still showing; the list is refreshed in every
        // case, and autoRefresh fires the listener set in initData.
        if (imageDialog != null && imageDialog.isShowing()) {
            imageFiles.clear();
            imageDialog.dismiss();
        }
        ((ConstraintRefreshBinding) binding).refresh.autoRefresh();
    }

    @Override
    public void submitWithImages(UploadImageEntity entity) {
        // Paths are joined with commas, so ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg"; this takes
        // the place of the empty string used for text-only questions.
        String imagePaths = Joiner.on(",").join(entity.getImgPaths());
        ((CorrectionPresenter) mPresenter).addQuestion(askEntity.getContent(), 0L, imagePaths, askEntity.getDoubtSortId(), askEntity.getInputOne());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 expects the image Uri in the returned intent; code 1 ignores the intent
        // and reads mUri instead.
        switch (requestCode) {
            case 0:
                if (data == null || data.getData() == null) {
                    ToastUtils.showShort("照片获取失败");
                    return;
                }
                // imageAdapter must already be set by onAddImage, since it is passed along with
                // the file and entity lists.
                ImageUtils.loadImageEntity(getContext(), data.getData(), imageFiles, imageEntities, imageAdapter);
                break;
            case 1:
                if (resultCode != Activity.RESULT_OK) return; // the camera closed without a photo
                if (mUri == null) {
                    ToastUtils.showShort("照片获取失败");
                    return;
                }
                ImageUtils.loadImageEntity(getContext(), mUri, imageFiles, imageEntities, imageAdapter);
                break;
        }
    }

    @Override
    public void refresh(RefreshLayout refreshLayout) {
        // The layout is kept so that the later showCorrections or showErrorMsg can finish its
        // animation.
        CorrectionFragment.this.refreshLayout = refreshLayout;
        pageIndex = 1;
        ((CorrectionPresenter) mPresenter).queryCorrections(pageIndex, pageSize, selectStatus, keyword, null, selectOrder);
    }

    @Override
    public void loadMore(RefreshLayout refreshLayout) {
        CorrectionFragment.this.refreshLayout = refreshLayout;

        // With totalPages 3, pages 2 and 3 are requested; at pageIndex 3 the call ends with no
        // more data instead.
        if (pageIndex < totalPages) {
            pageIndex += 1;
            ((CorrectionPresenter) mPresenter).queryCorrections(pageIndex, pageSize, selectStatus, keyword, null, selectOrder);
        } else
            ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
    }
}
