/*
 * A paged course list with pull-to-refresh and load-more. currentPage, pageCount and pageSize
 * control the paging. Refresh and a resume after a pause reset to page 1. Load-more moves forward
 * while currentPage is below pageCount. onCoursesLoaded recalculates pageCount from the total,
 * replaces the list on page 1 and appends later pages. On an error, the page counter steps back so
 * the same page is asked for again. isDataLoaded is set in initData and cleared in onPause, so
 * onResume reloads page 1 only after a pause.
 */
package com.college.examination.phone.student.activity;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.entity.MineCourseEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.exam.presenter.MineCoursePresenter;
import app.utils.StatusBarHelper;

import binding.ActivityMineCourseBinding;
import binding.TitleBarBinding;

import examination.list.MineCourseAdapter;


import com.scwang.smart.refresh.layout.api.RefreshLayout;

import contract.MineCourseView;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.ui.ItemClickDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程
 */
@Route(path = "/activity/mine_course")
public class MineCourseActivity extends BaseActivity implements View.OnClickListener, MineCourseView, OnRefreshLoadMoreListener {

    /**
     * Holds the layout from the last refresh or load-more callback. It stays null until one of
     * those fires.
     */
    public RefreshLayout refreshLayout;
    //课程适配器
    public MineCourseAdapter courseAdapter;
    //课程列表 数据
    public List<MineCourseEntity.UserCourseDTO> courses;

    /**
     * Pages are numbered from 1.
     */
    public int currentPage = 1;

    /**
     * Stays 0 until the first non-empty response. Until then, load-more does not request a page
     * and finishes with no more data.
     */
    public int pageCount;

    public int pageSize = 10;

    public boolean isDataLoaded;


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // For example, with currentPage 2 and pageCount 3, page 3 is requested. With currentPage
        // 3, the footer reports no more data.
        if (currentPage < pageCount) {//判断条件
            currentPage++;
            ((MineCoursePresenter) mPresenter).loadCourses(currentPage, pageSize);

        } else {//加载完成
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // A refresh always starts again from the first page, whatever the current page was.
        currentPage = 1;
        ((MineCoursePresenter) mPresenter).loadCourses(currentPage, pageSize);
    }

    @Override
    public BasePresenter createPresenter() {
        return new MineCoursePresenter(this);
    }

    @Override
    public ViewBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_mine_course, null, false);
        int missingId = R.id.title_bar;
        View titleBarView = ViewBindings.findChildViewById(view, R.id.title_bar);
        if (titleBarView != null) {
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.refresh_layout);
                if (smartRefreshLayout != null) {
                    return binding = new ActivityMineCourseBinding((ConstraintLayout) view, titleBar, recyclerView,
                            smartRefreshLayout);
                }
                missingId = R.id.refresh_layout;
            } else {
                missingId = R.id.recycler_view;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        ((ActivityMineCourseBinding) binding).titleBar.title.setText("我的课程");
        ((ActivityMineCourseBinding) binding).titleBar.right.setVisibility(View.GONE);
        courses = new ArrayList<>();
        courseAdapter = new MineCourseAdapter(this, courses);
        ((ActivityMineCourseBinding) binding).recyclerView.setAdapter(courseAdapter);
        initRefreshLayout(((ActivityMineCourseBinding) binding).refreshLayout);
        ((ActivityMineCourseBinding) binding).titleBar.back.setOnClickListener(this);
        ((ActivityMineCourseBinding) binding).refreshLayout.setOnRefreshLoadMoreListener(this);
        // Child clicks are sent to an ItemClickDispatcher built with this activity and the value
        // 2.
        courseAdapter.setOnItemChildClickListener(new ItemClickDispatcher(this, 2));
        // Set before the first load, so onResume does not ask for page 1 again until onPause
        // clears the flag.
        isDataLoaded = true;
        ((MineCoursePresenter) mPresenter).loadCourses(currentPage, pageSize);
    }

    public static final int STATE_NONE = 0;

    @Override
    public void onCoursesLoaded(MineCourseEntity mineCourseEntity) {
        // In this class refreshLayout is set only by onLoadMore and onRefresh, so the load started from initData
        // finishes without touching it.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        if (mineCourseEntity == null) {
            return;
        }

        // A null or empty course list leaves pageCount and the adapter unchanged.
        if (mineCourseEntity.getUserCourse() != null && mineCourseEntity.getUserCourse().size() > 0) {
            // Ceiling division of total by pageSize. A total of 25 gives 25 % 10 = 5, so 2 + 1 = 3
            // pages. A total of 20 gives exactly 2.
            pageCount = mineCourseEntity.getTotal() % pageSize == 0 ? (mineCourseEntity.getTotal() / pageSize) : (mineCourseEntity.getTotal() / pageSize + 1);
            if (currentPage == 1) {
                // Page 1 replaces the whole list, which covers both the first load and a refresh.
                courseAdapter.setNewData(mineCourseEntity.getUserCourse()); // 刷新时更新整个列表
            } else if (currentPage > 1 && currentPage <= pageCount) {
                // A later page within range is appended after the courses already shown.
                courseAdapter.addData(mineCourseEntity.getUserCourse());
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showErrorMsg(String errCode, String errMsg) {
        if (currentPage > 1) currentPage--; // the failed page is asked for again on the next load-more
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        ToastUtils.showShort(errMsg);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.back) {
            finish();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag makes the next onResume reload the first page.
        isDataLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面重新可见时重新加载第一页
        if (!isDataLoaded) {
            // The page is reset before loading, so the response goes through the page-1 branch and
            // replaces the list.
            currentPage = 1;
            ((MineCoursePresenter) mPresenter).loadCourses(currentPage, pageSize);
        }
    }

    // 设置状态栏
    @Override
    public void setStatusBar() {
        StatusBarHelper.setLightMode(this);
        // A light-mode status bar colored with status_bar_mine, applied with the value 0.
        StatusBarHelper.setColor(this, getResources().getColor(R.color.status_bar_mine), 0);
    }
}
