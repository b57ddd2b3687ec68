/*
 * Shows a two-page swipe screen whose tab strip switches between PostFilterFragment and
 * ProvincialPostFilterFragment. getViewBinding inflates the layout, builds the binding from the
 * tab strip and the pager, and throws as soon as either view is absent. lazyLoad later casts that
 * stored binding to reach both views, so it has to run after getViewBinding has set it. Each
 * lazyLoad creates the page fragments afresh and hands them to a FragmentTabAdapter backed by the
 * child fragment manager.
 */
package app.exam.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import binding.ViewPagerTabBinding;

import com.college.examination.phone.R;
import com.college.examination.phone.base.BaseFragment;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.defined.WrapContentHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import examination.list.FragmentTabAdapter;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import util.ViewFinder;

public class ExamCategoryFragment extends BaseFragment implements View.OnClickListener {
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles are paired with pages by index, so their order must follow the order lazyLoad adds
     * fragments: the first title labels PostFilterFragment and the second labels
     * ProvincialPostFilterFragment.
     */
    public final String[] tabTitles = new String[]{"国考","省考"};
    public static final int defaultPage = 0;

    @Override
    public ViewBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_exam_category, null, false);
        // id follows whichever view is being looked up, so the exception below names the first
        // view that is missing. For example, if tabs is found but viewPager is not, id has already
        // moved to R.id.viewPager.
        int id = R.id.tabs;
        SlidingTabLayout tabs = (SlidingTabLayout) ViewFinder.findChildViewById(view, R.id.tabs);
        if(tabs != null){
            id = R.id.viewPager;
            WrapContentHeightViewPager pager = (WrapContentHeightViewPager) ViewFinder.findChildViewById(view, R.id.viewPager);
            if(pager != null){
                // Assigns the inherited binding field and returns it in the same step; lazyLoad
                // reads that field.
                return binding = new ViewPagerTabBinding((ConstraintLayout) view, tabs, pager);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
    }

    @Override
    public void lazyLoad() {
        // Clearing first means a repeated lazyLoad rebuilds the list with exactly two pages
        // instead of appending more.
        fragments.clear();
        fragments.add(new PostFilterFragment());
        fragments.add(new ProvincialPostFilterFragment());
        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());
        adapter.fragments = fragments;
        ((ViewPagerTabBinding)binding).pager.setAdapter(adapter);
        ((ViewPagerTabBinding)binding).pager.smoothScroll = true;
        ((ViewPagerTabBinding)binding).tabs.setViewPager(((ViewPagerTabBinding)binding).pager, tabTitles);
        ((ViewPagerTabBinding)binding).pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void showErrorMsg(String code, String msg) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }
}
