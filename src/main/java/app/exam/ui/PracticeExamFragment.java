/*
 * Shows a two-segment tab bar whose segments swap AnswerRecordFragment instances in the fl_content
 * container by hiding and showing them, not by replacing them. getViewBinding builds the binding
 * from the container and the tab bar. lazyLoad creates one fragment per tab title, shows the
 * first, and connects tab selection to switchFragment. switchFragment and currentFragment together
 * track which child is visible, so tab changes go through that method.
 */
package app.exam.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import binding.SegmentTabBinding;

import com.college.examination.phone.R;
import com.flyco.tablayout.listener.OnTabSelectListener;

import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.base.BaseFragment;
import com.college.examination.phone.base.net.BasePresenter;
import com.flyco.tablayout.SegmentTabLayout;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import util.ViewFinder;

public class PracticeExamFragment extends BaseFragment {
    public Fragment currentFragment;
    /**
     * The number of titles sets how many record fragments lazyLoad creates, one per title in the
     * same order.
     */
    public String[] tabTitles = new String[]{"练习","考试"};
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public ViewBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_practice_exam, null, false);
        // id follows the lookup in progress, so the exception names the first missing view:
        // fl_content if the container is absent, or segment_tabs if only the tab bar is.
        int id = R.id.fl_content;
        FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(view, R.id.fl_content);
        if(container != null){
            id = R.id.segment_tabs;
            SegmentTabLayout tabs = (SegmentTabLayout) ViewFinder.findChildViewById(view, R.id.segment_tabs);
            if(tabs != null){
                return binding = new SegmentTabBinding((LinearLayout) view, container, tabs);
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
        fragments.clear();
        for(int i = 0; i < tabTitles.length; i++){
            AnswerRecordFragment fragment = new AnswerRecordFragment();
            // recordType starts at 1: the first title's fragment gets 1 and the second gets 2.
            fragment.recordType = i+1;
            fragments.add(fragment);
        }
        ((SegmentTabBinding)binding).tabs.setTabData(tabTitles);
        // The select listener is attached only after this line, so the first page is shown by
        // calling switchFragment directly.
        switchFragment(fragments.get(0));
        ((SegmentTabBinding)binding).tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchFragment(fragments.get(position));
            }
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Adds the target on its first use and afterwards only toggles visibility, so each child keeps
     * its view between switches.
     */
    public final void switchFragment(Fragment targetFragment) {
        FragmentManager manager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        String targetTag = targetFragment.getClass().getName();
        if(!targetFragment.isAdded()){
            // On the first call currentFragment is null, so nothing is hidden.
            if(currentFragment != null)
                transaction.hide(currentFragment);
            // A fragment not yet added goes into R.id.fl_content, the same container id found in
            // getViewBinding.
            transaction.add(R.id.fl_content, targetFragment, targetTag);
            transaction.commit();
        }else{
            transaction.hide(currentFragment);
            transaction.show(targetFragment);
            transaction.commit();
        }
        // Set right after commit so the next call hides this fragment; commit is asynchronous, so
        // the field changes before the transaction is applied.
        currentFragment = targetFragment;
    }

    @Override
    public void showErrorMsg(String code, String msg) {
        // Only msg is shown, as a short toast.
        ToastUtils.showShort(msg);
    }
}
