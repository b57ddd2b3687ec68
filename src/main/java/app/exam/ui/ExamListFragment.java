/*
 * Shows a paged, searchable list of exams with a province filter popup, and opens an exercise when
 * the presenter reports that one was created. After the binding is built and initData wires the
 * adapters and listeners, lazyLoad asks ExamPresenter for a page using the shared query fields
 * categoryId, keyword, filterCode, pageNum and pageSize. Results come back through showExamList,
 * which either replaces or appends rows. Pull-to-refresh resets pageNum to 1 and load-more
 * advances it, both reusing the same search call, while totalPages from the latest response limits
 * how far paging goes.
 */
package app.exam.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.base.BaseFragment;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.entity.CreateExercisesEntity;
import com.college.examination.phone.student.entity.ExamEntity;
import com.college.examination.phone.student.entity.ProvinceEntity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.exam.presenter.ExamPresenter;
import app.ui2.ClickHandler;
import app.utils.AppUtils;
import binding.ExamSearchBinding;
import contract.ExamView;
import examination.list.ExamAdapter;
import examination.list.ProvinceAdapter;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import util.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ExamView so ExamPresenter can push exam pages, created exercises and errors back
 * here, and OnRefreshLoadMoreListener so the SmartRefreshLayout drives paging.
 */
public class ExamListFragment extends BaseFragment implements ExamView, OnRefreshLoadMoreListener {
    public static final int DEFAULT_VALUE = 0;
    public List<ExamEntity.ListDTO> examList;
    public ExamAdapter examAdapter;
    /**
     * pageNum is 1-based and is the page the latest request asked for; pageSize is also the
     * divisor used to derive totalPages.
     */
    public int pageNum = 1, pageSize = 10;
    public int categoryId;
    public String keyword, filterCode;
    /**
     * Zero until the first response arrives, so onLoadMore before then finishes with no more data
     * instead of requesting page 2.
     */
    public int totalPages;
    public List<ProvinceEntity.ListBean> provinceList;
    public PopupWindow regionPopup;
    /**
     * openExercise sends this to the question screen as exerciseType + 1.
     */
    public int exerciseType;
    public boolean isFiltering;

    @Override
    public ViewBinding getViewBinding() {
        // Inflated without a parent, so the root is cast directly to RelativeLayout for the
        // binding.
        View view = getLayoutInflater().inflate(R.layout.fragment_exam_list, null, false);
        // 逐个查找子控件，缺失时抛出异常
        int id = R.id.search_edit;
        // id always holds the view currently being looked up, so when a lookup returns null the
        // exception below names that view; for example, a missing refresh_layout leaves id at
        // R.id.refresh_layout.
        EditText searchInput = (EditText) ViewFinder.findChildViewById(view, R.id.search_edit);
        if (searchInput != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                id = R.id.refresh_layout;
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(view, R.id.refresh_layout);
                if (refreshLayout != null) {
                    id = R.id.filter_text;
                    TextView filterText = (TextView) ViewFinder.findChildViewById(view, R.id.filter_text);
                    if (filterText != null) {
                        id = R.id.total_text;
                        TextView totalText = (TextView) ViewFinder.findChildViewById(view, R.id.total_text);
                        if (totalText != null) {
                            // Stored in the inherited binding field, which the other methods cast
                            // back to ExamSearchBinding.
                            binding = new ExamSearchBinding((RelativeLayout) view, searchInput, recyclerView, refreshLayout, filterText, totalText);
                            return binding;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        initRefreshLayout(((ExamSearchBinding) binding).refreshLayout);
        // The adapter is built over this list; later pages reach it through setNewData and addData
        // on the adapter.
        examList = new ArrayList<>();
        examAdapter = new ExamAdapter(examList);
        ((ExamSearchBinding) binding).recyclerView.setAdapter(examAdapter);
        // One listener class serves both lists, told apart by the second argument: 0 for exam rows
        // here and 1 for province rows below.
        examAdapter.setOnItemClickListener(new ExamItemClickListener(this, 0));
        ((ExamSearchBinding) binding).recyclerView.addItemDecoration(new ExamSpaceItemDecoration(this));

        Gson gson = new Gson();
        AppUtils.getInstance();
        // Provinces come from a JSON string stored under the key provinceList rather than from the
        // network, and are shown in a popup rather than in the layout.
        provinceList = gson.fromJson(AppUtils.getString("provinceList"), new ProvinceTypeToken(this).getType());
        RecyclerView rvList = new RecyclerView(getContext());//实例化RecyclerView
        rvList.setBackgroundResource(R.drawable.corner_8dp_white);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));//给RecyclerView做一个液性的布局管理器，数据就一条一条的显示出来了。
        ProvinceAdapter provinceAdapter = new ProvinceAdapter(provinceList);
        rvList.setAdapter(provinceAdapter);//对RecyclerView设置适配器
        // Width is the filter label's measured width so the popup matches it; height is a fixed
        // 150dp converted to pixels.
        regionPopup = new PopupWindow(rvList, SizeUtils.getMeasuredWidth(((ExamSearchBinding) binding).filterText), SizeUtils.dp2px(150));//设置2个参数，rvList是我们上面定义的展示内容，下面的是它弹窗的宽高
        regionPopup.setOutsideTouchable(true);
        provinceAdapter.setOnItemClickListener(new ExamItemClickListener(this, 1));

        ((ExamSearchBinding) binding).refreshLayout.setOnRefreshLoadMoreListener(this);
        ((ExamSearchBinding) binding).filterText.setOnClickListener(new ClickHandler(this, 7));
        ((ExamSearchBinding) binding).searchInput.addTextChangedListener(new ExamSearchTextWatcher(this));
        ((ExamSearchBinding) binding).searchInput.setOnKeyListener(new ExamSearchKeyListener(this));
    }

    /**
     * Requests page pageNum, which is 1 on first load, with whatever query fields are currently
     * set.
     */
    @Override
    public void lazyLoad() {
        ((ExamPresenter) mPresenter).searchExams(categoryId, keyword, pageNum, filterCode, pageSize);
    }

    @Override
    public void openExercise(CreateExercisesEntity createExercisesEntity) {
        Bundle bundle = new Bundle();
        // The question screen receives the id of the created exercise and a 1-based type; for
        // example, exerciseType 0 is sent as type 1.
        bundle.putLong("exerciseId", createExercisesEntity.getExercisesId());
        bundle.putInt("type", exerciseType + 1);
        ARouterManager.startActivity("/activity/question", bundle);
    }

    @Override
    public void showExamList(ExamEntity examEntity) {
        // mRefreshLayout is the inherited field that onRefresh and onLoadMore also assign; both
        // finish calls run so whichever animation is active stops.
        if (mRefreshLayout != null) {
            ((SmartRefreshLayout) mRefreshLayout).finishRefresh();
            ((SmartRefreshLayout) mRefreshLayout).finishLoadMore();
        }
        // Rounds up: a total of 25 with pageSize 10 gives 25 / 10 + 1 = 3 pages, while 20 gives
        // exactly 2 and a total of 0 gives 0 pages.
        if (examEntity.getTotal() % pageSize == 0) {
            totalPages = examEntity.getTotal() / pageSize;
        } else {
            totalPages = examEntity.getTotal() / pageSize + 1;
        }
        // Page 1 replaces the rows (first load or refresh), a page within range is appended, and a
        // page past totalPages adds nothing and marks the end of the list.
        if (pageNum == 1) {
            examAdapter.setNewData(examEntity.getList());
        } else if (pageNum <= totalPages) {
            examAdapter.addData(examEntity.getList());
        } else {
            ((SmartRefreshLayout) mRefreshLayout).finishLoadMoreWithNoMoreData();
        }
        ((ExamSearchBinding) binding).totalText.setText(String.format(getContext().getResources().getString(R.string.exercise_totle), String.valueOf(examEntity.getTotal())));
    }

    @Override
    public BasePresenter createPresenter() {
        return new ExamPresenter(this);
    }

    @Override
    public void showErrorMsg(String code, String msg) {
        // Only the message is shown; the code is ignored.
        ToastUtils.showShort(msg);
    }

    @Override
    public void onLoadMore(RefreshLayout mRefreshLayout) {
        // Kept so showExamList can finish this layout's animation when the response arrives.
        this.mRefreshLayout = mRefreshLayout;
        // Advances only while pages remain: with pageNum 3 and totalPages 3, no request is made
        // and the footer shows no more data.
        if (pageNum < totalPages) {
            pageNum++;
            ((ExamPresenter) mPresenter).searchExams(categoryId, keyword, pageNum, filterCode, pageSize);
        } else {
            ((SmartRefreshLayout) mRefreshLayout).finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout mRefreshLayout) {
        this.mRefreshLayout = mRefreshLayout;
        // Resetting to page 1 makes showExamList replace the rows rather than append; totalPages
        // is then recomputed from the response.
        pageNum = 1;
        ((ExamPresenter) mPresenter).searchExams(categoryId, keyword, pageNum, filterCode, pageSize);
    }
}
