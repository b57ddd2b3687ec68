/*
 * Shows a paged list of service notices filtered by the stored search keyword, plus a job filter
 * dialog. loadNotices fetches the job list and a page of notices together. Notices come back
 * through showNotices or showErrorMsg, and the job list comes back through setJob into mJobEntity.
 * Tapping the header action first fetches the saved filter record; showFilterDialog then builds
 * the dialog from that record and mJobEntity and sends a picked filter through chooseJob.
 * onJobChosen closes the dialog and refreshes, while refresh and loadMore share pageIndex,
 * totalPages and refreshLayout with the result callbacks.
 */
package app.exam.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.FilterCallback;
import app.dialog.JobFilterDialog;
import app.exam.presenter.AckResultObserver;
import app.exam.presenter.JobListObserver;
import app.exam.presenter.NoticeRecordObserver;
import app.exam.presenter.NoticePresenter;
import app.exam.view.ServiceNoticeView;
import app.utils.AppUtils;
import util.ViewFinder;
import binding.ConstraintListBinding;
import binding.DialogJobFilterBinding;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.BaseFragment;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.entity.JobEntity;
import com.college.examination.phone.student.entity.QueryNoticeRecordEntity;
import com.college.examination.phone.student.entity.RequestChooseJobEntity;
import com.college.examination.phone.student.entity.ScreenEntity;
import com.college.examination.phone.student.entity.ServiceNoticeEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import examination.list.ScreenAdapter;
import examination.list.ServiceNoticeAdapter;
import common.ContentBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import refreshlistener.RefreshLoadMoreListener;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务通知列表 Fragment
 *
 * 搜索关键词来自 AppUtils 的 "searchServicesContent" 字段
 */
public class ServiceNoticeFragment extends BaseFragment implements ServiceNoticeView, View.OnClickListener, RefreshLoadMoreListener {

    public ServiceNoticeAdapter noticeAdapter;
    public List<ServiceNoticeEntity.ListDTO> notices;
    /** 筛选弹窗 */
    public JobFilterDialog mDialog;
    public RefreshLayout refreshLayout;
    /** 总页数，用于判断是否还有更多数据可加载 */
    public int totalPages;
    /** 当前页码，从1开始 */
    public int pageIndex = 1;
    /** 每页加载条数 */
    public int pageSize = 10;
    /** 搜索关键词 */
    public String keyword = "";
    /** 岗位数据，用于筛选弹窗 */
    public JobEntity mJobEntity;

    /**
     * 获取 ViewBinding，头部使用 include 布局的共用视图绑定类
     */
    @Override
    public ViewBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_service_notice, null, false);
        // missingId starts as the header ID and is reassigned only when a later lookup fails, so
        // the exception names the first absent view; an absent refresh layout, for example,
        // reports R.id.refresh_layout.
        int missingId = R.id.action_bar;
        View header = ViewFinder.findChildViewById(view, R.id.action_bar);
        if (header != null) {
            ContentBinding contentBinding = ContentBinding.bindHeader(header);
            RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recycler_view);
            if (list != null) {
                SmartRefreshLayout refresh = (SmartRefreshLayout) ViewFinder.findChildViewById(view, R.id.refresh_layout);
                if (refresh != null) {
                    // The binding is also stored in the inherited field that the other methods
                    // cast.
                    return binding = new ConstraintListBinding((ConstraintLayout) view, contentBinding, list, refresh);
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
          // The header title is hidden and its action image becomes the filter button, which
          // onClick handles.
          initRefreshLayout(((ConstraintListBinding) binding).refresh);
        ((AppCompatImageView) ((ConstraintListBinding) binding).contentBinding.actionView).setOnClickListener(this);
        ((ConstraintListBinding) binding).refresh.setOnRefreshLoadMoreListener(this);
        ((AppCompatTextView) ((ConstraintListBinding) binding).contentBinding.titleView).setVisibility(View.GONE);
        ((AppCompatImageView) ((ConstraintListBinding) binding).contentBinding.actionView).setImageResource(R.mipmap.ic_filter);

        // 初始化通知列表
        notices = new ArrayList<>();
        noticeAdapter = new ServiceNoticeAdapter(notices);
        ((ConstraintListBinding) binding).list.setAdapter(noticeAdapter);

        // 点击跳转通知详情页，传递通知 id
        noticeAdapter.setOnItemClickListener(new ServiceNoticeItemClickListener(this));
    }

    @Override
    public void lazyLoad() {
        // Picks up the stored keyword and loads with the current pageIndex.
        keyword = AppUtils.getString("searchServicesContent");

        // 加载服务通知列表
        loadNotices();
    }

    @Override
    public BasePresenter createPresenter() {
        return new NoticePresenter(this);
    }

    /**
     * 加载通知列表
     */
    public void loadNotices() {
        // 加载筛选选项
        NoticePresenter presenter = (NoticePresenter) mPresenter;
        // The job list is fetched again on every loadNotices call; setJob stores it for the next
        // filter dialog, whose job group stays empty until it arrives.
        presenter.addDisposable(presenter.api.getJobs(), new JobListObserver(presenter));
        // 加载服务通知列表
        ((NoticePresenter) mPresenter).requestNotices(pageIndex, pageSize, keyword);
    }

    /**
     * 显示错误信息
     * @param code 错误码
     * @param errorMsg 错误详情
     */
    @Override
    public void showErrorMsg(String code, String errorMsg) {
        // Any error reported here also closes an open filter dialog before the list layout is
        // finished.
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        if (refreshLayout != null) {
            if (refreshLayout.isLoading()) pageIndex--; // the failed page is asked for again
            ((SmartRefreshLayout) refreshLayout).finishRefresh();
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }
        ToastUtils.showShort(errorMsg);
    }

    /**
     * 显示通知列表数据
     * @param model 服务通知实体，包含通知列表
     */
    @Override
    public void showNotices(ServiceNoticeEntity model) {
        if (refreshLayout != null) {
            ((SmartRefreshLayout) refreshLayout).finishRefresh();
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }
        // Ceiling division: a total of 31 with pageSize 10 gives 31 / 10 + 1 = 4 pages, a total of
        // 30 gives 3, and a total of 0 gives 0.
        if (model.getTotal() % pageSize == 0) {
            totalPages = model.getTotal() / pageSize;
        } else {
            totalPages = model.getTotal() / pageSize + 1;
        }
        // 第一页直接设置，后续页追加
        if (pageIndex == 1) {
            noticeAdapter.setNewData(model.getList());
        } else if (pageIndex > 1 && pageIndex <= totalPages) {
            noticeAdapter.addData(model.getList());
        } else {
            ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
        }
        // After the adapter update, the adapter's whole current data set is appended to notices.
        notices.addAll(noticeAdapter.getData());
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contentIv:
                // 查询上次的筛选记录
                NoticePresenter presenter = (NoticePresenter) mPresenter;
                // The saved record is fetched before any dialog exists; showFilterDialog receives
                // it and opens the dialog.
                presenter.addDisposable(presenter.api.queryNoticeRecord(), new NoticeRecordObserver(presenter, presenter.baseView));
                break;
        }
    }

    /**
     * 显示筛选弹窗
     */
    @Override
    public void showFilterDialog(QueryNoticeRecordEntity record) {
        // Before setJob has run, or when the job list failed, the post group is left empty.
        mDialog = new JobFilterDialog(getContext(), R.style.dialog_style);
        // The dialog is its own parent here, so the adapter built below reports back to this same
        // dialog.
        mDialog.parent = mDialog;
        List<JobEntity.ListDTO> jobs = mJobEntity == null ? new ArrayList<>() : mJobEntity.getList();
        // The last screen group is the job group; its item list becomes selectedScreens, with one
        // named entry per job.
        ScreenEntity entity = mDialog.screens.get(mDialog.screens.size() - 1);
        for (JobEntity.ListDTO job : jobs) {
            ScreenEntity.ScreenList screenList = new ScreenEntity.ScreenList();
            screenList.setItemName(job.getName());
            mDialog.selectedScreens.add(screenList);
        }
        entity.setList(mDialog.selectedScreens);
        // The adapter is built only after the job group is filled, and it is given the saved
        // record.
        mDialog.adapter = new ScreenAdapter(mDialog.context, mDialog.screens, mDialog.parent);
        ((DialogJobFilterBinding) mDialog.binding).rvScreen.setAdapter(mDialog.adapter);
        mDialog.adapter.setOnAddClickListener(new FilterCallback(mDialog));
        mDialog.adapter.noticeRecord = record;

        // 设置上次筛选的地区信息
        ArrayList<ScreenEntity.ScreenList> lastPostList = new ArrayList<>();
        // Region names and codes are paired by index, so getName() needs at least as many entries
        // as getRegionJson().
        if (record.getRegionJson() != null) {
            for (int i = 0; i < record.getRegionJson().size(); i++) {
                ScreenEntity.ScreenList list = new ScreenEntity.ScreenList();
                list.setItemName((String) record.getName().get(i));
                lastPostList.add(list);
                mDialog.adapter.selectedLists = lastPostList;
                String jobCode = (String) record.getRegionJson().get(i);
                // Each code is parsed as an int and inserted at the front, so the codes "11" and
                // "12" end up as [12, 11]; a non-numeric code throws NumberFormatException.
                mDialog.selectedRegionCodes.add(0, Integer.parseInt(jobCode));
            }
        }

        // 设置上次筛选的报名状态
        for (int i = 0; i < mDialog.screens.get(2).getList().size(); i++) {
            // Groups 2 to 4 are read by index, so screens must hold at least five groups; every
            // option whose type equals the saved value is checked.
            if (record.getSignUpStatus() == mDialog.screens.get(2).getList().get(i).getType())
                mDialog.screens.get(2).getList().get(i).setCheck(true);
        }

        // 设置上次筛选的性别
        for (int i = 0; i < mDialog.screens.get(3).getList().size(); i++) {
            if (record.getGender() == mDialog.screens.get(3).getList().get(i).getType()) {
                mDialog.screens.get(3).getList().get(i).setCheck(true);
            }
        }

        // 设置上次筛选的岗位
        for (int i = 0; i < mDialog.screens.get(4).getList().size(); i++) {
            // getPost() is dereferenced, so the saved record must carry a post; matching is by
            // exact item name.
            if (record.getPost().equals(mDialog.screens.get(4).getList().get(i).getItemName())) {
                mDialog.screens.get(4).getList().get(i).setCheck(true);
            }
        }

        // the saved choices are what the dialog sends until another is picked
        mDialog.adapter.selectedTab = record.getSignUpStatus();
        mDialog.adapter.selectedIndex = record.getGender();
        mDialog.adapter.keyword = record.getPost();
        mDialog.adapter.notifyDataSetChanged();
        mDialog.show();
        // After show, the window is resized to full width and 400dp tall.
        mDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, com.blankj.utilcode.util.SizeUtils.dp2px(400.0F));
        mDialog.setJobFilterListener(new JobFilterDialog.JobFilterListener() {
            @Override
            public void onFilter(RequestChooseJobEntity jobFilter) {
                NoticePresenter presenter = (NoticePresenter) mPresenter;
                String endTime = jobFilter.getEndTime();
                int gender = jobFilter.getGender();
                String post = jobFilter.getPost();
                String regionJson = jobFilter.getRegionJson();
                int reset = jobFilter.getReset();
                int signUpStatus = jobFilter.getSignUpStatus();
                String startTime = jobFilter.getStartTime();
                // params is cleared first so that keys from an earlier request do not remain; the
                // seven filter values are then sent as one chooseJob request.
                presenter.params.clear();
                presenter.params.put("endTime", endTime);
                presenter.params.put("gender", gender);
                presenter.params.put("post", post);
                presenter.params.put("regionJson", regionJson);
                presenter.params.put("reset", reset);
                presenter.params.put("signUpStatus", signUpStatus);
                presenter.params.put("startTime", startTime);
                presenter.addDisposable(presenter.api.chooseJob(presenter.params), new AckResultObserver(presenter, presenter.baseView));
            }
        });
    }

    @Override
    public void setJob(JobEntity jobEntity) {
        // Only stores the list; a dialog that is already open is not updated.
        mJobEntity = jobEntity;
    }


    @Override
    public void refresh(RefreshLayout refreshLayout) {
        ServiceNoticeFragment.this.refreshLayout = refreshLayout;

        // A refresh always restarts at page 1 with the current keyword, without fetching the jobs
        // again.
        pageIndex = 1;
        ((NoticePresenter) mPresenter).requestNotices(pageIndex, pageSize, keyword);
    }

    @Override
    public void loadMore(RefreshLayout refreshLayout) {
        ServiceNoticeFragment.this.refreshLayout = refreshLayout;
        // pageIndex rises only while a page remains; at the last page the layout ends with no more
        // data.
        if (pageIndex < totalPages) {
            pageIndex += 1;
            ((NoticePresenter) mPresenter).requestNotices(pageIndex, pageSize, keyword);
        } else
            ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onJobChosen() {
        // The list refreshes after a job choice even if the dialog was already closed.
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
        ((ConstraintListBinding) binding).refresh.autoRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (getUserVisibleHint()) {
                String keyword = AppUtils.getString("searchServicesContent");
                // A visible fragment reloads from page 1, jobs included, only when the stored
                // keyword changed; exceptions raised during this check are swallowed.
                if (!keyword.equals(this.keyword)) {
                    this.keyword = keyword;
                    pageIndex = 1;
                    // 重新加载数据
                    loadNotices();
                }
            }
        } catch (Exception e) {
        }
    }
}
