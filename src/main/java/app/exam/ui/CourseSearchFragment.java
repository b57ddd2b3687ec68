/*
 * Runs a course search screen. On lazy load it asks CourseTabPresenter for the category tabs that
 * match the current keyword, and for the province list. showCourseTabs turns each category into a
 * CourseListFragment page under a tab strip. showProvinces fills a drop-down popup anchored on
 * firstText, which onClick opens. The key listener writes the entered text into keyword and then
 * calls searchCourses. That method reloads page 1 of the page at currentTab, so currentTab must
 * index into fragments.
 */
package app.exam.ui;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.adapter2.BaseQuickAdapter;
import app.adapter2.ItemViewHolder;
import app.exam.presenter.CourseSearchPresenter;
import app.exam.presenter.CourseTabPresenter;
import app.exam.presenter.ProvinceObserver;
import app.ui.ListenerDispatcher;
import app.utils.AppUtils;
import binding.SearchTabBinding;
import contract.CourseTabView;
import examination.list.FragmentTabAdapter;
import examination.list.ProvinceAdapter;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.BaseFragment;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.entity.CourseTabEntity;
import com.college.examination.phone.student.entity.EmptyEntity;
import com.college.examination.phone.student.entity.ProvinceEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CourseSearchFragment extends BaseFragment
        implements View.OnClickListener, CourseTabView {
    public static final int DEFAULT_INDEX = 0;
    /**
     * One CourseListFragment per category, in the same order as tabTitles and the pager pages;
     * rebuilt on every showCourseTabs.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Array copy of tabTitles, which the tab strip needs in setViewPager.
     */
    public String[] titleArray = new String[0];
    //获取当前Tab的三种方法 1、getCurrentTab 2、TabLayout中的addOnTabSelectedListener监听中的来获取 3、使用ViewPager中的addOnPageChangeListener监听
    public int currentTab = 0;
    //创建popupWindow


    public PopupWindow provincePopup;
    /**
     * The search text; starts empty and is written under "searchContent" in initData and again by
     * the key listener.
     */
    public String keyword = "";
    //重新搜索
    public boolean isSearching;

    @Override
    public void onClick(View v) {
        if (provincePopup == null) return; // a tap before the provinces come does nothing
        // The popup hangs directly under firstText with no x or y offset.
        provincePopup.showAsDropDown(((SearchTabBinding) binding).firstText, 0, 0);
    }

    @Override
    public void initData() {
        // Stores the current keyword before any listener is attached, so "searchContent" starts
        // out matching this screen.
        AppUtils.putValue("searchContent", keyword);
        ((SearchTabBinding) binding).firstText.setOnClickListener(this);
        ((SearchTabBinding) binding).input.addTextChangedListener(new CourseSearchWatcher(this));
        ((SearchTabBinding) binding).input.setOnKeyListener(new CourseSearchKeyListener(this));
        ((SearchTabBinding) binding).pager.addOnPageChangeListener(new CourseTabPageChangeListener(this));
    }

    @Override
    public void showErrorMsg(String code, String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Starts two independent requests: the category tabs for page 1 with 10 per page, and the
     * province list, whose result goes through ProvinceObserver.
     */
    @Override
    public void lazyLoad() {
        ((CourseTabPresenter) mPresenter).loadCourseTabs(keyword, 1, 10);
        //加载省市的调用
        CourseTabPresenter presenter = (CourseTabPresenter) mPresenter;
        presenter.addDisposable(presenter.configApi.getProvinceList(), new ProvinceObserver(presenter));
    }


    /**
     * Returns early on a null, missing or empty list, so the tabs already shown stay as they are.
     */
    @Override
    public void showCourseTabs(CourseTabEntity entity) {
        //不为空的判定
        if (entity == null || entity.getList() == null || entity.getList().size() <= 0)
            return;

        AppUtils.getInstance();
        // Keeps the raw category list as JSON under "courseClassifyList" for later reads.
        AppUtils.putValue("courseClassifyList", new Gson().toJson(entity.getList()));
        // Both lists are cleared together so that index i in tabTitles, fragments and the pager
        // always names the same category.
        tabTitles.clear();
        fragments.clear();
        for (int i = 0, length = entity.getList().size(); i < length; i++) {
            tabTitles.add(entity.getList().get(i).getClassifyName());
            CourseListFragment fragment = new CourseListFragment();
            fragment.categoryId = entity.getList().get(i).getClassifyId();
            fragments.add(fragment);
        }
        // With three categories this gives a three-title array matching three fragments.
        titleArray = tabTitles.toArray(new String[tabTitles.size()]);
        // A new adapter on each call, built on the child fragment manager because the pages live
        // inside this fragment.
        FragmentTabAdapter myPagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
        // The adapter gets the fragments list object itself, so later changes to that list reach
        // it.
        myPagerAdapter.fragments = fragments;
        ((SearchTabBinding) binding).pager.setAdapter(myPagerAdapter);
        //设置为可滚动
        ((SearchTabBinding) binding).pager.setScrollable(true);
        ((SearchTabBinding) binding).pager.smoothScroll = true;
        ((SearchTabBinding) binding).tabs.setViewPager(((SearchTabBinding) binding).pager, titleArray);
    }

    @Override
    public void onMessageEvent(Object message) {
        // Only an EmptyEntity of type 1 clears the input; other types, and other message classes,
        // are ignored.
        if (message instanceof EmptyEntity) {
            if (((EmptyEntity) message).getType() == 1)
                ((SearchTabBinding) binding).input.getText().clear();
            return;
        }
    }

    /**
     * Does nothing until tabs exist; otherwise it sets the keyword and page 1 on the current
     * page's fragment and asks its CourseSearchPresenter for results using that fragment's
     * category and pageSize.
     */
    public final void searchCourses() {
        if (fragments != null && fragments.size() > 0) {
            CourseListFragment fragment = (CourseListFragment) fragments.get(currentTab);
            if (fragment != null) {
                fragment.searchKeyword = keyword;
                fragment.pageIndex = 1;
                ((CourseSearchPresenter) fragment.mPresenter).searchCourses(fragment.categoryName, fragment.categoryId, fragment.searchKeyword, 1, fragment.pageSize, null);
            }
        }
    }


    @Override
    public ViewBinding getViewBinding() {
        // The binding is stored in the base class field, which every other method casts to
        // SearchTabBinding.
        binding = SearchTabBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public BasePresenter createPresenter() {
        return new CourseTabPresenter(this);
    }

    /**
     * Needs at least one province, because the first name is shown in firstText. The popup is as
     * wide as firstText and 175 dp tall, and it exists only after this runs.
     */
    @Override
    public void showProvinces(ProvinceEntity entity) {
        ((SearchTabBinding) binding).firstText.setText(entity.getList().get(0).getName());
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundResource(R.drawable.bg_popup_white);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //适配器配置类
        BaseQuickAdapter<ProvinceEntity.ListBean, ItemViewHolder> adapter = new ProvinceAdapter(entity.getList());
        recyclerView.setAdapter(adapter);
        // 用于PopupWindow的View | 宽度 | 高度 |
        provincePopup = new PopupWindow(recyclerView, SizeUtils.getMeasuredWidth(((SearchTabBinding) binding).firstText), SizeUtils.dp2px(175.0F));
        // 设置外部可点击.
        provincePopup.setOutsideTouchable(true);
        adapter.setOnItemClickListener(
                new ListenerDispatcher(this, entity, 3)
        );
    }
}
