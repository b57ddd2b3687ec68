/*
 * Lists the user's answer records in a pull-to-refresh list, one page of pageSize rows at a time.
 * Every request goes through PostRecordPresenter.loadRecords, and the result comes back in
 * showRecords or showErrorMsg. The fields page and totalPages tie the calls together: onRefresh
 * and the type-4 message event reset page to 1, and onLoadMore moves it forward only while it is
 * below totalPages. showRecords recomputes totalPages and then either replaces or extends the
 * list. initData must run before any response arrives, because it creates the adapter that
 * showRecords fills.
 */
package app.exam.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.BaseFragment;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.entity.AnswerRecordEntity;
import com.college.examination.phone.student.entity.EmptyEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.exam.presenter.PostRecordPresenter;
import app.ui.ItemClickDispatcher;
import binding.SmartListBinding;
import contract.PostRecordView;
import androidx.recyclerview.widget.DividerItemDecoration;
import examination.list.AnswerRecordAdapter;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import androidx.viewbinding.ViewBinding;
import util.ViewFinder;

public class AnswerRecordFragment extends BaseFragment implements PostRecordView, OnRefreshLoadMoreListener {

    public static final int DEFAULT_VALUE = 0;
    /**
     * One-based index of the page most recently requested. showRecords uses it to decide between
     * replacing the list and appending to it.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Ceiling of total/pageSize from the last response. It stays zero until a response arrives, so
     * a load-more before then only ends with no-more-data.
     */
    public int totalPages;
    /**
     * Starting backing list for the adapter. Later pages reach the adapter through its own
     * methods.
     */
    public List<AnswerRecordEntity.ListDTO> records;
    public AnswerRecordAdapter adapter;
    /**
     * Passed unchanged with every loadRecords call.
     */
    public int recordType;
    /**
     * Layout from the last refresh or load-more gesture, kept so the response handlers can stop
     * its spinner. It is null until the user first pulls.
     */
    public RefreshLayout refreshLayout;

    @Override
    public BasePresenter createPresenter() {
        // The presenter is built with this fragment as its view, so its results arrive in
        // showRecords and showErrorMsg.
        return new PostRecordPresenter(this);
    }

    @Override
    public void showErrorMsg(String code, String msg) {
        ToastUtils.showShort(msg);
        // A failed refresh or load-more stops its spinner, and the page it asked for is asked again.
        if (refreshLayout != null) {
            ((SmartRefreshLayout) refreshLayout).finishRefresh(false);
            ((SmartRefreshLayout) refreshLayout).finishLoadMore(false);
        }
        // The guard keeps page at 1 or more. A failed first page leaves page at 1, while a failed
        // page 3 drops it to 2 so the next onLoadMore moves back to 3.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public ViewBinding getViewBinding() {
        // The layout root must be a SmartRefreshLayout, or the cast below throws
        // ClassCastException.
        View view = getLayoutInflater().inflate(R.layout.fragment_answer_record, null, false);
        RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recycler_view);
        // Fails at once, naming the resource, if the layout has no recycler view.
        if (list == null) {
            String resourceName = view.getResources().getResourceName(R.id.recycler_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        SmartRefreshLayout refresh = (SmartRefreshLayout) view;
        // Stores the binding in the base field, which initData later casts back to
        // SmartListBinding.
        binding = new SmartListBinding(refresh, list, refresh);
        return binding;
    }

    @Override
    public void initData() {
        SmartListBinding bind = (SmartListBinding) binding;
        initRefreshLayout(bind.refresh);
        records = new ArrayList<>();
        adapter = new AnswerRecordAdapter(records);
        bind.list.setAdapter(adapter);
        // The value 1 is DividerItemDecoration.VERTICAL, which draws a line between stacked rows.
        bind.list.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        bind.refresh.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(new ItemClickDispatcher(this,12));
    }

    /**
     * The first fetch uses page 1 with no refreshLayout stored yet, so showRecords leaves the
     * spinners alone.
     */
    @Override
    public void lazyLoad() {
        ((PostRecordPresenter)mPresenter).loadRecords(recordType, page, pageSize);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // For example, a total of 25 with pageSize 10 gives totalPages 3. Once page reaches 3, no
        // further request is sent.
        if(page < totalPages){
            // page is advanced before the request is made, and showErrorMsg steps it back if the
            // request fails.
            ++page;
            ((PostRecordPresenter)mPresenter).loadRecords(recordType, page, pageSize);
        }else{
            ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // Going back to page 1 makes showRecords replace the list instead of appending to it.
        this.page = 1;
        ((PostRecordPresenter)mPresenter).loadRecords(recordType, page, pageSize);
    }


    @Override
    public void showRecords(AnswerRecordEntity answerRecordEntity) {
        // Null for loads started by lazyLoad or by a message event before any gesture.
        if(refreshLayout != null){
            ((SmartRefreshLayout) refreshLayout).finishRefresh();
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }
        // Ceiling division: 25 gives 2 with remainder 5, so 3 pages; 20 gives exactly 2; a total
        // of 0 gives 0.
        if(answerRecordEntity.getTotal() % pageSize == 0){
            totalPages = answerRecordEntity.getTotal() / pageSize;
        }else{
            totalPages = answerRecordEntity.getTotal() / pageSize + 1;
        }
        // The first page clears the old rows and installs the new list.
        if(page == 1){
            adapter.getData().clear();
            adapter.setNewData(answerRecordEntity.getList());
        }else{
            // A page past totalPages, for instance after the total shrinks, appends nothing and
            // closes load-more.
            if(page <= totalPages){
                adapter.addData(answerRecordEntity.getList());
            }else{
                ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
            }
        }

    }

    @Override
    public void onMessageEvent(Object event) {
        // Only an EmptyEntity of type 4 reloads the list, starting again from the first page.
        if (event instanceof EmptyEntity && ((EmptyEntity) event).getType() == 4) {
            page = 1;
            ((PostRecordPresenter)mPresenter).loadRecords(recordType, page, pageSize);
        }
    }
}
