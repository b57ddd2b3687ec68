package app.exam.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.college.examination.phone.R;
import com.college.examination.phone.base.BaseFragment;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.entity.CourseTabEntity;
import com.college.examination.phone.student.entity.EmptyEntity;
import com.college.examination.phone.student.entity.MineDetailEntity;
import com.college.examination.phone.student.entity.ProvinceEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.dialog.CallPhoneDialog;
import app.exam.presenter.CorrectionPresenter;
import app.exam.presenter.CourseTabPresenter;
import app.exam.presenter.NoticePresenter;
import app.utils.AppUtils;
import binding.SearchTabBinding;
import contract.CourseTabView;
import examination.list.FragmentTabAdapter;
import com.flyco.tablayout.listener.OnTabSelectListener;
import androidx.viewbinding.ViewBinding;

/** Search page with the tabs 招考公告, 答疑, 申论批改 and 选职位. */
public class ServiceFragment extends BaseFragment implements CourseTabView, OnTabSelectListener {

    /**
     * Serves both as the first tab's index and as the getVip() value that locks the other tabs.
     */
    public static final int DEFAULT_VALUE = 0;
    /** The call dialog reads this; it is DEFAULT_VALUE. */
    public static final int UNSET = DEFAULT_VALUE;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Order must match the fragments added in lazyLoad and the case indexes in searchCurrentTab.
     */
    public final String[] tabTitles = new String[]{"招考公告", "答疑", "申论批改", "选职位"};
    public String searchKeyword = "";
    /**
     * True while a non-empty keyword search is active. SearchTextWatcher clears it when the input
     * empties.
     */
    public boolean searching;
    public CallPhoneDialog pickerDialog;
    public int tabIndex = DEFAULT_VALUE;
    public MineDetailEntity userInfo;

    @Override
    public void onTabSelect(int position) {
        // Same gate as TabPageChangeListener. If userInfo is null, no tab is locked.
        if (position != DEFAULT_VALUE && userInfo != null) {
            if (userInfo.getVip() == DEFAULT_VALUE) {
                ((SearchTabBinding) binding).tabs.setCurrentTab(DEFAULT_VALUE);
                showPickerDialog();
            }
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public BasePresenter createPresenter() {
        return new CourseTabPresenter(this);
    }

    @Override
    public void showProvinces(ProvinceEntity provinceEntity) {

    }

    @Override
    public void showCourseTabs(CourseTabEntity courseTabEntity) {
        // Only a non-empty list is stored. A null or empty response keeps the previously cached
        // value.
        if (courseTabEntity != null && courseTabEntity.getList() != null) {
            if (courseTabEntity.getList().size() > 0) {
                AppUtils.getInstance();
                AppUtils.putValue("courseClassifyList",
                        new Gson().toJson(courseTabEntity.getList()));
            }
        }
    }

    @Override
    public void showErrorMsg(String code, String msg) {

    }

    @Override
    public ViewBinding getViewBinding() {
        binding = SearchTabBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initData() {
        // The stored keyword starts from the fragment's current, initially empty, keyword.
        AppUtils.putValue("searchServicesContent", searchKeyword);
        AppUtils.getInstance();
        // May be null, which leaves all tabs unlocked.
        userInfo = (MineDetailEntity) AppUtils.getParcelable("userInfo", MineDetailEntity.class);
        ((SearchTabBinding) binding).secondText.setText(R.string.disable_title);
        ((SearchTabBinding) binding).firstText.setVisibility(View.GONE);
        ((CourseTabPresenter) mPresenter).loadCourseTabs(searchKeyword, 0, 0);
        ((SearchTabBinding) binding).tabs.setOnTabSelectListener(this);
        ((SearchTabBinding) binding).input.addTextChangedListener(new SearchTextWatcher(this));
        ((SearchTabBinding) binding).input.setOnKeyListener(new SearchKeyListener(this));
        ((SearchTabBinding) binding).pager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    public void lazyLoad() {
        // Each lazyLoad call appends all four tab fragments to the list.
        fragments.add(new ServiceNoticeFragment());
        fragments.add(new ServiceQuestionFragment());
        fragments.add(new CorrectionFragment());
        fragments.add(new ExamCategoryFragment());/* 职位模块 */
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getChildFragmentManager());
        tabAdapter.fragments = fragments;
        ((SearchTabBinding) binding).pager.setAdapter(tabAdapter);
        ((SearchTabBinding) binding).pager.setScrollable(true);
        ((SearchTabBinding) binding).pager.smoothScroll = true;
        ((SearchTabBinding) binding).tabs.setViewPager(((SearchTabBinding) binding).pager, tabTitles);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(Object o) {
        // Event type 1 clears the input. During an active search that makes SearchTextWatcher
        // reset and reload.
        if (o instanceof EmptyEntity && ((EmptyEntity) o).getType() == 1) {
            ((SearchTabBinding) binding).input.getText().clear();
        }
    }

    public final void showPickerDialog() {
        // Created on first use and reused afterwards.
        if (pickerDialog == null) {
            pickerDialog = new CallPhoneDialog(getContext());
        }
        pickerDialog.show();
        pickerDialog.setListener(new PhoneListener());
    }

    public final void searchCurrentTab() {
        // Does nothing before lazyLoad has filled fragments. Tab 3 has no search.
        if (fragments != null && fragments.size() > 0) {
            switch (tabIndex) {
                case 0:
                    ServiceNoticeFragment item1 = (ServiceNoticeFragment) fragments.get(tabIndex);
                    if (item1 != null) {
                        item1.keyword = searchKeyword;
                        // The page resets to 1 so the filtered results start from the top.
                        item1.pageIndex = 1;
                        ((NoticePresenter) item1.mPresenter).requestNotices(item1.pageIndex, item1.pageSize, item1.keyword);
                    }
                    break;
                case 1:
                    ServiceQuestionFragment item2 = (ServiceQuestionFragment) fragments.get(tabIndex);
                    if (item2 != null) {
                        // This tab takes the keyword through its own method instead of a direct
                        // presenter call.
                        item2.searchQuestions(searchKeyword);
                    }
                    break;
                case 2:
                    CorrectionFragment item3 = (CorrectionFragment) fragments.get(tabIndex);
                    if (item3 != null) {
                        item3.keyword = searchKeyword;
                        // Status filter and order type are kept, so the search narrows the current
                        // filters.
                        item3.pageIndex = 1;
                        ((CorrectionPresenter) item3.mPresenter).queryCorrections(item3.pageIndex,
                                item3.pageSize,
                                item3.selectCorrection,
                                item3.keyword,
                                null,
                                item3.selectOrder);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /** The call dialog's listener: the dialog places the call through this fragment. */
    public class PhoneListener implements CallPhoneDialog.Listener {
        public final ServiceFragment fragment = ServiceFragment.this;
    }
}
