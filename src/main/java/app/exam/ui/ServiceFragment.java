/*
 * Hosts the search box and four child pages in a ViewPager. initData loads the stored user,
 * fetches course tabs and wires the listeners; lazyLoad then builds the pages and links the pager
 * to the tab strip. Searches from SearchKeyListener and SearchTextWatcher go through
 * searchCurrentTab to the single page at tabIndex, which TabPageChangeListener keeps current. A
 * user whose getVip() is 0 and who taps or swipes to any page but the first is sent back to page 0
 * and shown the call dialog.
 */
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
     * Zero serves both as the first tab's index and as the getVip() value that blocks the other
     * tabs.
     */
    public static final int DEFAULT_VALUE = 0;
    /** The call dialog reads this; it is DEFAULT_VALUE. */
    public static final int UNSET = DEFAULT_VALUE;
    /**
     * Filled by lazyLoad. Its order must match tabTitles and the cases in searchCurrentTab.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public final String[] tabTitles = new String[]{"招考公告", "答疑", "申论批改", "选职位"};
    /**
     * Trimmed text of the last search; the empty string means no keyword.
     */
    public String searchKeyword = "";
    /**
     * True from a non-empty search until the input is emptied.
     */
    public boolean searching;
    public CallPhoneDialog callDialog;
    /**
     * Index of the selected page, which picks the child that searchCurrentTab queries.
     */
    public int tabIndex = DEFAULT_VALUE;
    /**
     * Read in initData. When it is null, the VIP check is skipped and every tab is allowed.
     */
    public MineDetailEntity userInfo;

    @Override
    public void onTabSelect(int position) {
        // For example, a user with getVip() 0 who taps 答疑 (position 1) is sent back to position 0
        // and sees the dialog. Position 0 is never blocked.
        if (position != DEFAULT_VALUE && userInfo != null) {
            if (userInfo.getVip() == DEFAULT_VALUE) {
                ((SearchTabBinding) binding).tabs.setCurrentTab(DEFAULT_VALUE);
                showCallDialog();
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
        // Only a non-empty list overwrites the cached "courseClassifyList"; a null or empty
        // response keeps the previous cache.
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
        // Stored in the base field, which this class and its listeners cast to SearchTabBinding.
        binding = SearchTabBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initData() {
        // Saves the current keyword, empty at first, as the stored search content.
        AppUtils.putValue("searchServicesContent", searchKeyword);
        AppUtils.getInstance();
        // The user entry stored under "userInfo" drives the VIP check in both tab listeners.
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
        // Added in tab order: notice, question, correction, then post.
        fragments.add(new ServiceNoticeFragment());
        fragments.add(new ServiceQuestionFragment());
        fragments.add(new CorrectionFragment());
        fragments.add(new ExamCategoryFragment());/* 职位模块 */
        // The child fragment manager keeps the pages nested inside this fragment.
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
    public void onMessageEvent(Object event) {
        // A type-1 event empties the input; if a search was active, SearchTextWatcher then resets
        // it.
        if (event instanceof EmptyEntity && ((EmptyEntity) event).getType() == 1) {
            ((SearchTabBinding) binding).input.getText().clear();
        }
    }

    public final void showCallDialog() {
        // Created on first use and reused after that.
        if (callDialog == null) {
            callDialog = new CallPhoneDialog(getContext());
        }
        callDialog.show();
        // A new PhoneListener is attached each time the dialog is shown.
        callDialog.setListener(new PhoneListener());
    }

    public final void searchCurrentTab() {
        // Before lazyLoad has filled the list, a search does nothing.
        if (fragments != null && fragments.size() > 0) {
            switch (tabIndex) {
                case 0:
                    // The cast relies on the order that lazyLoad adds the pages in.
                    ServiceNoticeFragment noticeTab = (ServiceNoticeFragment) fragments.get(tabIndex);
                    if (noticeTab != null) {
                        noticeTab.keyword = searchKeyword;
                        // A new keyword restarts the notice list at its first page.
                        noticeTab.pageIndex = 1;
                        ((NoticePresenter) noticeTab.mPresenter).requestNotices(noticeTab.pageIndex, noticeTab.pageSize, noticeTab.keyword);
                    }
                    break;
                case 1:
                    ServiceQuestionFragment questionTab = (ServiceQuestionFragment) fragments.get(tabIndex);
                    if (questionTab != null) {
                        // The question page takes the keyword and handles its own paging.
                        questionTab.searchQuestions(searchKeyword);
                    }
                    break;
                case 2:
                    CorrectionFragment correctionTab = (CorrectionFragment) fragments.get(tabIndex);
                    if (correctionTab != null) {
                        correctionTab.keyword = searchKeyword;
                        // The keyword restarts paging, while the page's current status and order
                        // filters are kept.
                        correctionTab.pageIndex = 1;
                        ((CorrectionPresenter) correctionTab.mPresenter).queryCorrections(correctionTab.pageIndex,
                                correctionTab.pageSize,
                                correctionTab.selectStatus,
                                correctionTab.keyword,
                                null,
                                correctionTab.selectOrder);
                    }
                    break;
                // Tab 3 (选职位) and any other index ignore the keyword.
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
