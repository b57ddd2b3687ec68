/*
 * Shows error-question categories as a two-level expandable list, under a header that shows the
 * total and important error counts. lazyLoad, visibleReLoad and a type-7 EmptyEntity event all ask
 * the presenter for data, which arrives in showErrorTopics. That method fills the header, attaches
 * children to the first category and replaces the adapter rows. itemClickListener handles taps:
 * the last row opens the question page for its chapter, other categories expand or collapse, and
 * child rows open the question page. The question type for a child row comes from selectedTitle,
 * the title of the category tapped most recently.
 */
package app.exam.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.base.BaseFragment;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.entity.EmptyEntity;
import com.college.examination.phone.student.entity.ErrorTopicEntity;
import com.college.examination.phone.student.entity.ErrorTopicSecondLevelEntity;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.BaseQuickAdapter;
import app.exam.presenter.ErrorTopicPresenter;
import app.ui2.PersonInfoClickListener;
import binding.IncludedHeaderBinding;
import binding.RelativeRecyclerBinding;
import examination.list.ErrorTopicAdapter;
import androidx.viewbinding.ViewBinding;
import contract.ErrorTopicView;
import app.adapter2.MultiItemEntity;
import util.ViewFinder;

public class ErrorTopicFragment extends BaseFragment implements ErrorTopicView, View.OnClickListener {

    public static final int DEFAULT_TYPE = 0;
    public ErrorTopicAdapter errorAdapter;
    public List<MultiItemEntity> errorDataList;
    public String selectedTitle = "";

    @Override
    public BasePresenter createPresenter() {
        return new ErrorTopicPresenter(this);
    }

    @Override
    public ViewBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_error_topic, null, false);
        int missingId = R.id.error_header;
        View headerView = ViewFinder.findChildView(view, R.id.error_header);
        // The labelled block lets a missing recycler_view break out to the outer throw with its
        // own id. A missing header child throws inside the block, naming the child through
        // missingHeaderId. A missing header skips the block and the outer throw names
        // error_header.
        checkHeader: {
            if (headerView != null) {
                int missingHeaderId = R.id.total_error_layout;
                RelativeLayout totalErrorLayout = (RelativeLayout) ViewFinder.findChildView(headerView, R.id.total_error_layout);
                if (totalErrorLayout != null) {
                    missingHeaderId = R.id.important_error_layout;
                    RelativeLayout importantErrorLayout = (RelativeLayout) ViewFinder.findChildView(headerView, R.id.important_error_layout);
                    if (importantErrorLayout != null) {
                        missingHeaderId = R.id.total_error_text;
                        TextView totalErrorView = (TextView) ViewFinder.findChildView(headerView, R.id.total_error_text);
                        if (totalErrorView != null) {
                            missingHeaderId = R.id.important_error_text;
                            TextView importantErrorView = (TextView) ViewFinder.findChildView(headerView, R.id.important_error_text);
                            if (importantErrorView != null) {
                                // The header binding is built only after all four header views are
                                // found, and the recycler view is looked up only after that.
                                IncludedHeaderBinding header = new IncludedHeaderBinding((RelativeLayout) headerView,
                                        totalErrorLayout, importantErrorLayout, totalErrorView, importantErrorView);
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(view, R.id.recycler_view);
                                if (recyclerView != null) {
                                    return binding = new RelativeRecyclerBinding((RelativeLayout) view, header, recyclerView);
                                }
                                missingId = R.id.recycler_view;
                                break checkHeader;
                            }
                        }
                    }
                }
                String resourceName = headerView.getResources().getResourceName(missingHeaderId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // errorDataList and errorAdapter are created together here, and showErrorTopics refills
        // this same list.
        errorDataList = new ArrayList<>();
        ((RelativeRecyclerBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        errorAdapter = new ErrorTopicAdapter(errorDataList);
        ((RelativeRecyclerBinding) binding).recyclerView.setAdapter(errorAdapter);
        errorAdapter.setOnItemClickListener(itemClickListener);
        ((RelativeRecyclerBinding) binding).header.totalErrorLayout.setOnClickListener(PersonInfoClickListener.CLICK_ERROR_QUESTIONS);
        ((RelativeRecyclerBinding) binding).header.importantErrorLayout.setOnClickListener(PersonInfoClickListener.CLICK_WRONG_QUESTIONS);
    }

    @Override
    public void showErrorTopics(ErrorTopicEntity entity) {
        // A null or empty list returns early, so the header counts and rows from any earlier load
        // stay on screen.
        if (entity.getList() == null || entity.getList().size() <= 0) return;

        ((RelativeRecyclerBinding) binding).header.totalErrorView.setText(String.valueOf(entity.getTotalErrorNum()));
        ((RelativeRecyclerBinding) binding).header.importantErrorView.setText(String.valueOf(entity.getImportantErrorNum()));

        List<ErrorTopicEntity.ListBean> dataList = entity.getList();
        // 只为第一项添加子项
        for (int h = 0; h < 1; h++) {
            ErrorTopicEntity.ListBean item = dataList.get(h);
            if (item.getChildList() == null) {
                continue;
            }
            for (int j = 0; j < item.getChildList().size(); j++) {
                item.addSubItem(item.getChildList().get(j));
            }
        }
        // Both the adapter's current data and the backing list are cleared before the new
        // categories are added, so the rows are replaced rather than appended.
        errorDataList.clear();
        errorAdapter.getData().clear();

        errorDataList.addAll(dataList);
        errorAdapter.setNewData(errorDataList);
    }

    @Override
    public void onClick(View v) {
    }

    // 列表项点击监听
    public BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Items are fetched by adapter position, which counts expanded child rows as well as
            // category rows.
            Object item = adapter.getItem(position);

            // 处理一级菜单点击
            if (item instanceof ErrorTopicEntity.ListBean) {
                ErrorTopicEntity.ListBean parent = (ErrorTopicEntity.ListBean) item;
                // The title is kept for later child taps. Those taps use whichever category was
                // tapped most recently.
                selectedTitle = parent.getTitle();

                // 判断是否为列表最后一项
                if (position == errorAdapter.getData().size() - 1) {
                    // 直接跳转逻辑
                    Bundle bundle = new Bundle();
                    // The last visible row skips expand and collapse and opens the question page
                    // in error mode. It passes errorType 1 and the category's chapterId.
                    bundle.putBoolean("isError", true);
                    bundle.putInt("errorType", 1);
                    bundle.putInt("chapterId", parent.getChapterId());
                    ARouterManager.startActivity("/activity/question", bundle);
                    return;
                }

                // 处理展开/收起
                if (parent.getChildList() == null || parent.getChildList().size() <= 0) {
                    ToastUtils.showShort("该分类下无子类别");
                    return;
                }

                // The current expanded state decides the action, without animation. The arrow
                // image on the tapped row is then switched to match.
                if (parent.isExpanded()) {
                    adapter.collapse(position, false);
                    ImageView img = view.findViewById(R.id.select_level_iv);
                    img.setImageResource(R.mipmap.ic_level_collapsed);
                } else {
                    adapter.expand(position, false);
                    ImageView img = view.findViewById(R.id.select_level_iv);
                    img.setImageResource(R.mipmap.ic_level_expanded);
                }
            }
            // 处理二级菜单点击
            else if (item instanceof ErrorTopicSecondLevelEntity) {
                ErrorTopicSecondLevelEntity child = (ErrorTopicSecondLevelEntity) item;
                Bundle bundle = new Bundle();
                // Child rows open the question page in error mode with their questionCateId.
                bundle.putLong("questionCateId", child.getQuestionCateId());
                bundle.putBoolean("isError", true);
                // The title sets type 1 when it contains 申论 and type 2 when it contains 行测. If it
                // contains neither, no type extra is added.
                if (selectedTitle.contains("申论")) {
                    bundle.putInt("type", 1);
                } else if (selectedTitle.contains("行测")) {
                    bundle.putInt("type", 2);
                }
                ARouterManager.startActivity("/activity/question", bundle);
            }
        }
    };

    @Override
    public void lazyLoad() {
        ((ErrorTopicPresenter) mPresenter).loadErrorTopics();
    }

    @Override
    public void onMessageEvent(Object event) {
        // Only an EmptyEntity of type 7 triggers a reload. Any other event is ignored.
        if (event instanceof EmptyEntity && ((EmptyEntity) event).getType() == 7) {
            ((ErrorTopicPresenter) mPresenter).loadErrorTopics();
        }
    }

    @Override
    public void showErrorMsg(String error_code, String error_msg) {
        ToastUtils.showShort(error_msg);
    }

    @Override
    public void visibleReLoad() {
        super.visibleReLoad();
        ((ErrorTopicPresenter) mPresenter).loadErrorTopics();
    }

}
