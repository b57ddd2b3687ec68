/*
 * Shows a paged, searchable list of courses inside a pull-to-refresh layout, with a province
 * filter shown in a popup. lazyLoad reads the saved search text and the province list from
 * AppUtils storage and builds the popup. It then calls loadCourses, which attaches the adapter and
 * listeners and asks the presenter for page pageIndex. Replies come back through showCourseList or
 * showErrorMsg. onRefresh, onLoadMore, visibleReLoad and setUserVisibleHint set pageIndex before
 * requesting again, and showCourseList reads the same pageIndex, together with totalPages and
 * refreshLayout, to decide whether the reply replaces or extends the rows.
 */
package app.exam.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.base.BaseFragment;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.entity.CourseTypeEntity;
import com.college.examination.phone.student.entity.ProvinceEntity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.BaseQuickAdapter;
import app.dialog.CourseOrderDialog;
import app.exam.presenter.CourseSearchPresenter;
import app.ui.ItemClickDispatcher;
import app.ui2.ClickHandler;
import app.utils.AppUtils;
import binding.FilterPopupBinding;
import examination.list.CourseListAdapter;
import examination.list.ProvinceAdapter;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import contract.CourseListView;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import util.ViewFinder;

public class CourseListFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, CourseListView, OnRefreshLoadMoreListener {

    public String searchKeyword = "", categoryName;
    public int pageIndex = 1, pageSize = 10, totalPages;
    public long categoryId;
    public List<ProvinceEntity.ListBean> provinceList;
    public PopupWindow provincePopup;
    public CourseListAdapter courseAdapter;
    public List<CourseTypeEntity.ListBean> courseList;
    public RefreshLayout refreshLayout;
    public CourseOrderDialog purchaseDialog;

    @Override
    public BasePresenter createPresenter() {
        return new CourseSearchPresenter(this);
    }

    @Override
    public void onDestoryView() {
        super.onDestoryView();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public ViewBinding getViewBinding() {
        // The layout is inflated without a parent, and its root view is the SmartRefreshLayout, so
        // that root is passed as both the binding root and its refresh layout.
        View view = getLayoutInflater().inflate(R.layout.fragment_course_list, null, false);
        // missingId always holds the id of the lookup currently being tried. When recycler_view or
        // filter_text is absent, the exception names the view that was not found.
        int missingId = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(view, R.id.recycler_view);
        if (recyclerView != null) {
            SmartRefreshLayout refreshView = (SmartRefreshLayout) view;
            TextView provinceView = (TextView) ViewFinder.findChildView(view, R.id.filter_text);
            if (provinceView != null) {
                return binding = new FilterPopupBinding(refreshView, recyclerView, refreshView, provinceView);
            }
            missingId = R.id.filter_text;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // Only the refresh layout is prepared here. The data, adapter and listeners wait for
        // lazyLoad.
        initRefreshLayout(((FilterPopupBinding) binding).refreshLayout);
    }

    @Override
    public void lazyLoad() {
        searchKeyword = AppUtils.getString("searchContent");
        Gson gson = new Gson();
        AppUtils.getInstance();
        // The province list is stored as a JSON string. CourseProvinceListType supplies the
        // generic list type so Gson can rebuild a List of ProvinceEntity.ListBean.
        provinceList = gson.fromJson(AppUtils.getString("provinceList"),
                new CourseProvinceListType(this).getType());
        ((FilterPopupBinding) binding).provinceView.setText(provinceList.get(0).getName());
        RecyclerView recycler = new RecyclerView(getContext());
        recycler.setBackgroundResource(R.drawable.bg_area_code);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        ProvinceAdapter provinceAdapter = new ProvinceAdapter(provinceList);
        recycler.setAdapter(provinceAdapter);
        // The popup is as wide as the measured width of the filter text view and 175dp tall.
        // Tapping outside it closes it.
        provincePopup = new PopupWindow(recycler,
                SizeUtils.getMeasuredWidth(((FilterPopupBinding) binding).provinceView), SizeUtils.dp2px(175.0F));
        provincePopup.setOutsideTouchable(true);
        // Province taps are routed through an ItemClickDispatcher built with this fragment.
        provinceAdapter.setOnItemClickListener(new ItemClickDispatcher(this, 10));
        loadCourses();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("courseId",
                ((CourseTypeEntity.ListBean) courseAdapter.getData().get(position)).getCourseId());
        ARouterManager.startActivity("/activity/detail", bundle);
    }

    /**
     * Each call builds a new empty list and a new adapter, so rows shown before are dropped. The
     * request then fetches whatever page pageIndex currently holds.
     */
    public void loadCourses() {
        courseList = new ArrayList<>();
        courseAdapter = new CourseListAdapter(getContext(),courseList);
        ((FilterPopupBinding) binding).recyclerView.setAdapter(courseAdapter);
        ((FilterPopupBinding) binding).refreshLayout.setOnRefreshLoadMoreListener(this);
        courseAdapter.setOnItemChildClickListener(this);
        courseAdapter.setOnItemClickListener(this);
        ((FilterPopupBinding) binding).provinceView.setOnClickListener(new ClickHandler(this, 6));
        ((CourseSearchPresenter) mPresenter).searchCourses(categoryName, categoryId, searchKeyword, pageIndex, pageSize,
                null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (this.getUserVisibleHint()) {
                String searchContent = AppUtils.getString("searchContent");
                // A reload happens only when the stored search text differs from the keyword used
                // last. pageIndex goes back to 1 first, so showCourseList replaces the rows
                // instead of appending them.
                if (!searchContent.equals(this.searchKeyword)) {
                    searchKeyword = searchContent;
                    pageIndex = 1;
                    this.loadCourses();
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the buy button are handled. If the course is not yet owned, its id is saved
        // in AppUtils storage and the purchase dialog opens. If it is owned, the detail page
        // opens.
        if (view.getId() == R.id.shop_buy_tv) {
            if (!((CourseTypeEntity.ListBean) courseAdapter.getData().get(position)).isHave()) {
                AppUtils.getInstance();
                AppUtils.putValue("courseId",
                        ((CourseTypeEntity.ListBean) courseAdapter.getData().get(position)).getCourseId());
                // The dialog is created once and reused. Each later tap rebinds it to the tapped
                // course.
                if (purchaseDialog == null) {
                    purchaseDialog =
                            new CourseOrderDialog(getContext(), R.style.dialog_style);
                }
                purchaseDialog.bindCourse((CourseTypeEntity.ListBean) courseAdapter.getData().get(position));
                purchaseDialog.show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("courseId",
                        ((CourseTypeEntity.ListBean) courseAdapter.getData().get(position)).getCourseId());
                ARouterManager.startActivity("/activity/detail", bundle);
            }
        }
    }

    @Override
    public void showCourseList(CourseTypeEntity dataEntity) {
        // refreshLayout is set only by onRefresh or onLoadMore. For the first load and
        // visibleReLoad it can still be null, so the finish calls are skipped.
        if (refreshLayout != null) {
            ((SmartRefreshLayout) refreshLayout).finishRefresh();
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }
        // This is a ceiling division of the total by pageSize. With a total of 25 and a pageSize
        // of 10, 25 % 10 is 5, so the result is 2 + 1 = 3. With a total of 20 the result is 2, and
        // with a total of 0 it is 0.
        totalPages = (int) ((dataEntity.getTotal() % pageSize == 0) ? dataEntity.getTotal() / pageSize :
                dataEntity.getTotal() / pageSize + 1);
        // Page 1 replaces the data. Pages 2 to totalPages append. Any other page calls finishLoadMoreWithNoMoreData().
        if (pageIndex == 1) {
            courseAdapter.getData().clear();
            courseAdapter.setNewData(dataEntity.getList());
        } else if (pageIndex > 1 && pageIndex <= totalPages) {
            courseAdapter.addData(dataEntity.getList());
        } else {
            ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showErrorMsg(String error_code, String error_msg) {
        // Whatever the error, the refresh and load-more spinners are stopped so the list does not
        // stay busy.
        if (refreshLayout != null) {
            ((SmartRefreshLayout) refreshLayout).finishRefresh();
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }
        ToastUtils.showShort(error_msg);
    }

    @Override
    public void visibleReLoad() {
        super.visibleReLoad();
        // This resets to the first page, so the reply clears the list and refills it.
        pageIndex = 1;
        ((CourseSearchPresenter) mPresenter).searchCourses(categoryName, categoryId, searchKeyword, pageIndex, pageSize,
                null);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The layout is kept so that showCourseList and showErrorMsg can stop its spinner when the
        // reply arrives.
        this.refreshLayout = refreshLayout;
        pageIndex = 1;
        ((CourseSearchPresenter) mPresenter).searchCourses(categoryName, categoryId, searchKeyword, pageIndex, pageSize,
                null);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // pageIndex only moves forward while pages remain. With totalPages at 3 and pageIndex at
        // 3, no request is sent and the footer shows that nothing more can be loaded.
        if (pageIndex < totalPages) {
            pageIndex++;
            ((CourseSearchPresenter) mPresenter).searchCourses(categoryName, categoryId, searchKeyword, pageIndex, pageSize,
                    null);
        } else {
            ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
        }
    }
}
