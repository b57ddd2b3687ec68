/*
 * Teacher home screen with three tabs, each mapped by position to a fragment placed in
 * R.id.fragment. switchFragment adds a fragment the first time and afterwards only hides and
 * shows, so each fragment keeps its state. Two seconds after start the teacher's info is loaded;
 * showTeacherInfo stores it and registers the push device token. Two back presses within two
 * seconds exit the app.
 */
package com.college.examination.phone.teacher.activity;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import binding.CommonTabPagerBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.ActivityManager;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.student.defined.NoScrollViewPager;
import com.college.examination.phone.student.entity.TabEntity;
import com.college.examination.phone.teacher.entity.TeacherInfoEntity;
import com.flyco.tablayout.CommonTabLayout;

import app.correction.CorrectionListFragment;
import app.correction.QuestionFragment;
import app.correction.TeacherMineFragment;

import home.PushTokenObserver;
import home.TeacherInfoPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mine.TeacherMineView;

import push.PushHelper;

import app.utils.AppUtils;
import app.utils.StatusBarHelper;

@Route(path = "/activity/teacher_main")
public class TeacherMainActivity extends BaseActivity<TeacherInfoPresenter, CommonTabPagerBinding> implements com.flyco.tablayout.listener.OnTabSelectListener, TeacherMineView {
    /**
     * Index into fragments of the tab shown first.
     */
    public static final int DEFAULT_TAB = 0;
    /**
     * Parallel arrays indexed by tab position; each needs as many entries as tabTitles, because
     * initData reads all three at each index i.
     */
    public int[] selectedIcons = new int[]{R.mipmap.tab_practice_selected, R.mipmap.tab_course_selected, R.mipmap.tab_mine_selected};
    public int[] unselectedIcons = new int[]{R.mipmap.tab_practice_normal, R.mipmap.tab_course_normal, R.mipmap.tab_mine_normal};
    public String[] tabTitles = new String[]{"答疑", "批改", "我的"};
    public ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Order must match the tabs, since onTabSelect uses the tab position as the index here.
     */
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Time in milliseconds of the last back press that showed the hint. It starts at 0, so the
     * first press always shows the hint.
     */
    public long lastBackPressTime;
    public Fragment currentFragment;

    @Override
    public TeacherInfoPresenter createPresenter() {
        return new TeacherInfoPresenter(this);
    }

    @Override
    public CommonTabPagerBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_teacher_main, null, false);
        int missingId = R.id.fragment;
        FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fragment);
        if (fragmentContainer != null) {
            missingId = R.id.tabs;
            CommonTabLayout tabs = (CommonTabLayout) ViewBindings.findChildViewById(view, R.id.tabs);
            if (tabs != null) {
                missingId = R.id.viewPager;
                NoScrollViewPager viewPager = (NoScrollViewPager) ViewBindings.findChildViewById(view, R.id.viewPager);
                if (viewPager != null) {
                    return binding = new CommonTabPagerBinding((RelativeLayout) view, fragmentContainer, tabs, viewPager);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // Waits 2000 ms, then loads the info for the stored "user_id".
        new Handler().postDelayed(() -> mPresenter.loadTeacherInfo(AppUtils.getLong("user_id")), 2000L);

        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }
        binding.tabs.setTabData(tabEntities);
        binding.tabs.setOnTabSelectListener(this);

        fragments.add(new QuestionFragment());
        fragments.add(new CorrectionListFragment());
        fragments.add(new TeacherMineFragment());

        // The fragments must be added before this and before any tab selection, since both index
        // the list.
        switchFragment(fragments.get(DEFAULT_TAB));
    }

    @Override
    public void onTabSelect(int position) {
        switchFragment(fragments.get(position));
    }

    @Override
    public void onTabReselect(int position) {
    }


    /**
     * A fragment not yet added is added with its class name as tag, with the current one hidden
     * first. Later switches hide the current fragment and show the target. currentFragment is then
     * updated so the next switch hides the right one.
     */
    public final void switchFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!targetFragment.isAdded()) {
            // currentFragment可能为空，所以这里需要加一个判断
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fragment, targetFragment, targetFragment.getClass().getName());
            transaction.commit();
        } else {
            transaction.hide(currentFragment);
            transaction.show(targetFragment);
            transaction.commit();
        }
        currentFragment = targetFragment;
    }


    @Override
    public void showTeacherInfo(TeacherInfoEntity data) {
        // A null result stores nothing and registers no token.
        if (data == null) {
            return;
        }

        AppUtils.getInstance();
        AppUtils.kvStore.encode("teacherInfo", data);
        TeacherInfoPresenter presenter = mPresenter;
        // Sends the push device token with type 1 and the teacher's userId to saveDeviceToken.
        String deviceToken = PushHelper.deviceToken;
        long userId = data.getUserId();
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceTokens", deviceToken);
        map.put("type", 1);
        map.put("userId", userId);
        presenter.addDisposable(presenter.apiServer.saveDeviceToken(map), new PushTokenObserver(presenter));
    }


    @Override
    public void onInfoEmpty() {

    }

    @Override
    public void showErrorMsg(String code, String msg) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || event.getAction() == KeyEvent.ACTION_UP) {
            // A press more than 2000 ms after the last hint shows the hint again and is consumed.
            // For example, presses at 10000 and 11500 are 1500 ms apart, so the second press calls
            // exitApp.
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime > 2000) {// 距离上一次点击大于2秒
                // 进行提示
                lastBackPressTime = currentTime;
                ToastUtils.showShort(R.string.exit_app_hint);
                return true;
            } else {
                ActivityManager.getInstance().exitApp();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setStatusBar() {
        StatusBarHelper.initStatusBar(this);
        // Applies the main status bar color through StatusBarHelper.
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.status_bar_main), 0);
    }
}
