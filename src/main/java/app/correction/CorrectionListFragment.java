/*
 * Shows a paged, searchable list of corrections loaded through CorrectionPresenter, driven by
 * pull-to-refresh and load-more callbacks. Every load goes through queryCorrections with
 * currentPage and pageSize. showCorrections then recomputes totalPages from the returned total and
 * either replaces the rows (page 1) or appends to them. onLoadMore asks for another page only
 * while currentPage is below totalPages, and showErrorMsg rolls currentPage back when a load-more
 * fails. initData must run before any result arrives, because it creates the adapter that
 * showCorrections fills; it also builds a status popup from a JSON asset.
 */
package app.correction;

import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.BaseFragment;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.entity.CorrectionEntity;
import com.college.examination.phone.student.entity.EmptyEntity;
import com.college.examination.phone.student.entity.ProvinceEntity;
import com.college.examination.phone.teacher.entity.UploadImageEntity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CorrectionAdapter;
import app.exam.presenter.CorrectionPresenter;
import app.exam.view.CorrectionView;
import app.ui.ListenerDispatcher;
import app.ui2.ClickHandler;
import util.ViewFinder;
import binding.SearchListBinding;
import examination.list.ProvinceAdapter;

public class CorrectionListFragment extends BaseFragment<CorrectionPresenter, SearchListBinding> implements CorrectionView, OnRefreshLoadMoreListener {

	/**
	 * One-based page index: refresh and the type-5 event reset it to 1, and onLoadMore raises it.
	 */
	public int currentPage = 1;
	public int pageSize = 10;
	public int type;
	/**
	 * Taken from the refresh and load-more callbacks so that results and errors can end the
	 * matching indicator; it stays null until the user first pulls or scrolls, so the result of
	 * lazyLoad finishes no indicator.
	 */
	public RefreshLayout refreshLayout;
	/**
	 * Derived in showCorrections and zero until the first result arrives.
	 */
	public int totalPages;
	public boolean searchActive;
	public CorrectionAdapter adapter;
	public List<CorrectionEntity.ListDTO> list;
	public String keyword = "";

	public PopupWindow statusPopup;

	@Override
	public CorrectionPresenter createPresenter() {
		return new CorrectionPresenter(this);
	}

	@Override
	public void onMessageEvent(Object event) {
		if (event instanceof EmptyEntity) {
			EmptyEntity emptyEntity = (EmptyEntity) event;
			// A type-5 event restarts from the first page with the current keyword, so
			// showCorrections replaces the rows instead of appending.
			if (emptyEntity.getType() == 5) {
				currentPage = 1;
				mPresenter.queryCorrections(currentPage, pageSize, type, keyword, null, 0);
			}
		}
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		this.refreshLayout = refreshLayout;
		currentPage = 1;
		mPresenter.queryCorrections(currentPage, pageSize, type, keyword, null, 0);
	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		this.refreshLayout = refreshLayout;
		// With totalPages 3 and currentPage 3, no request is sent and the footer switches to its
		// no-more-data state.
		if (currentPage < totalPages) {
			currentPage++;
			mPresenter.queryCorrections(currentPage, pageSize, type, keyword, null, 0);
		} else {
			((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
		}
	}

	@Override
	public void showCorrections(CorrectionEntity correctionEntity) {
		if (refreshLayout != null) {
			((SmartRefreshLayout) refreshLayout).finishRefresh();
			((SmartRefreshLayout) refreshLayout).finishLoadMore();
		}
		// Ceiling division of total by pageSize: a total of 25 gives 25 / 10 = 2, plus 1, so 3
		// pages; 20 gives exactly 2; 0 gives 0, so the next load-more reports no more data.
		if (correctionEntity.getTotal() % pageSize == 0) {
			totalPages = correctionEntity.getTotal() / pageSize;
		} else {
			totalPages = (correctionEntity.getTotal() / pageSize) + 1;
		}
		// Page 1 replaces the shown rows with the new list; later pages append to them.
		if (currentPage == 1) {
			adapter.getData().clear();
			adapter.setNewData(correctionEntity.getList());
		} else {
			if (currentPage <= totalPages) {
				adapter.addData(correctionEntity.getList());
			} else {
				((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
			}
		}
	}

	@Override
	public void onUploadImage(UploadImageEntity uploadImageEntity) {

	}

	@Override
	public void onDataEmpty() {

	}

	@Override
	public SearchListBinding getViewBinding() {
		binding = SearchListBinding.inflate(getLayoutInflater());
		return binding;
	}

	@Override
	public void initData() {
		initRefreshLayout(binding.refresh);
		binding.secondText.setText(R.string.corrected);
		binding.refresh.setOnRefreshLoadMoreListener(this);

		RecyclerView recyclerView = new RecyclerView(getContext());
		recyclerView.setBackgroundResource(R.drawable.bg_area_code);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// The status options come from a bundled JSON asset, parsed by Gson through a TypeToken so
		// that the generic list type is kept.
		String json = ViewFinder.readAssetFile(getContext(), "correction_status.json");
		Gson gson = new Gson();
		java.lang.reflect.Type type = new CorrectionStatusTypeToken(this).getType();
		List<ProvinceEntity.ListBean> statuses = gson.fromJson(json, type);
		ProvinceAdapter statusAdapter = new ProvinceAdapter(statuses);
		recyclerView.setAdapter(statusAdapter);
		// The popup is as wide as the measured status label it drops from.
		int popupWidth = SizeUtils.getMeasuredWidth(binding.firstText);
		statusPopup = new PopupWindow(recyclerView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		statusPopup.setOutsideTouchable(true);
		statusAdapter.setOnItemClickListener(new ListenerDispatcher(this, statuses, 7));


		// The local statuses above hold the status options. this.list is the field that the
		// correction adapter shows.
		this.list = new ArrayList<>();
		// The adapter is only created here, so results from lazyLoad or refresh can be shown only
		// after initData has run.
		adapter = new CorrectionAdapter(getContext(), this.list);
		binding.list.setAdapter(adapter);
		binding.list.addItemDecoration(new SpaceItemDecoration(this));
		adapter.setOnItemChildClickListener(new CorrectionItemListener(this));
		adapter.setOnItemClickListener(new CorrectionItemListener(this));

		binding.input.addTextChangedListener(new CorrectionSearchWatcher(this));
		binding.input.setOnKeyListener(new CorrectionKeyListener(this));
		//状态
		binding.firstText.setOnClickListener(new ClickHandler(this, 9));
	}

	@Override
	public void lazyLoad() {
		// The first load uses the field defaults, page 1 with 10 rows per page.
		mPresenter.queryCorrections(currentPage, pageSize, type, keyword, null, 0);
	}

	@Override
	public void showErrorMsg(String code, String msg) {
		ToastUtils.showShort(msg);
		// A failed load-more stops its indicator, and the next one asks for the same page again.
		if (refreshLayout != null && refreshLayout.isLoading()) {
			currentPage--;
			((SmartRefreshLayout) refreshLayout).finishLoadMore(false);
		}
	}
}
