/*
 * Runs the main screen: four bottom tabs, where the tab at index n shows the fragment at index n
 * of fragments, and fragments are shown in the fl_content container. initData builds the tabs and
 * fragments and opens on index 1. It then asks the presenter for two customer-service values and
 * the province list, and after 2000 ms for the main data. Results come back through the view
 * callbacks below, which save them in AppUtils storage. A non-null user-info result also uploads
 * the push device token. Pressing back twice within 2000 ms exits the app.
 */
package com.college.examination.phone.student.activity;

import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.exam.ui.CourseSearchFragment;
import app.exam.ui.MineCourseFragment;
import app.exam.ui.PracticeFragment;
import app.exam.ui.ServiceFragment;

import com.flyco.tablayout.listener.CustomTabEntity;

import com.flyco.tablayout.listener.OnTabSelectListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.base.ActivityManager;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.student.R;
import com.college.examination.phone.student.defined.NoScrollViewPager;
import com.college.examination.phone.student.entity.EmptyEntity;
import com.college.examination.phone.student.entity.KefuEntity;
import com.college.examination.phone.student.entity.MineCourseEntity;
import com.college.examination.phone.student.entity.MineDetailEntity;
import com.college.examination.phone.student.entity.ProvinceEntity;
import com.college.examination.phone.student.entity.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;

import app.exam.presenter.KefuAckObserver;
import app.exam.presenter.KefuPresenter;
import app.exam.presenter.MainTabHelper;
import app.exam.presenter.ProvinceListObserver;

import contract.KefuView;
import contract.MainDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.utils.AppUtils;
import app.utils.StatusBarHelper;

import binding.CommonTabBinding;

import push.DeviceHelper;

import util.ViewFinder;

//主页
@Route(path = "/activity/student_main")
public class StudentMainActivity extends BaseActivity<KefuPresenter, CommonTabBinding> implements KefuView, OnTabSelectListener, MainDataView {
    /**
     * Built in initData from the three tab arrays. The tab layout shows entries in this list's
     * order.
     */
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Order must match the tab order, because onTabSelect looks up a fragment directly by tab
     * position.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until the first switchFragment call. After that it is the fragment to hide on the next
     * switch.
     */
    public Fragment currentFragment;
    public MainTabHelper tabHelper;

    /**
     * The title, selected-icon and unselected-icon arrays are read with the same index. initData
     * loops over tabTitles.length, so both icon arrays need at least that many entries.
     */
    public String[] tabTitles = {"课程", "练习", "服务", "我的"};
    public int[] tabSelectedIcons = {R.mipmap.tab_course_selected, R.mipmap.tab_practice_selected, R.mipmap.tab_service_selected, R.mipmap.tab_mine_selected};
    public int[] tabUnselectedIcons = {R.mipmap.tab_course_normal, R.mipmap.tab_practice_normal, R.mipmap.tab_service_normal, R.mipmap.tab_mine_normal};

    @Override
    public void onTabSelect(int position) {
        // Positions 0 to 3 map to the course, practice, service and mine fragments.
        switchFragment(fragments.get(position));
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Posts EmptyEntity(1) on the default EventBus before every switch. It then adds the fragment
     * on its first showing, tagged with its class name, or shows it again if it was added before,
     * hiding the previous fragment either way. Fragments stay attached, so each keeps its state
     * across tab changes.
     */
    public final void switchFragment(Fragment fragment) {
        EventBus.getDefault().post(new EmptyEntity(1));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The first call comes from initData with currentFragment still null, so nothing is hidden
        // that time.
        if (!fragment.isAdded()) {// 未添加
            // 隐藏当前
            if (currentFragment != null) transaction.hide(currentFragment);

            // 添加新的
            transaction.add(R.id.fl_content, fragment, fragment.getClass().getName());

            transaction.commit();
        } else { // 已添加
            // In this file, fragments are added only by this method, which also sets
            // currentFragment. So currentFragment is non-null whenever this branch runs.
            transaction.hide(currentFragment);
            transaction.show(fragment);
            transaction.commit();
        }
        // Recorded after the commit call so the next switch hides this fragment.
        currentFragment = fragment;
    }

    @Override
    public KefuPresenter createPresenter() {
        // KefuPresenter serves both the customer-service and the main-data requests made in
        // initData.
        return new KefuPresenter(this);
    }

    @Override
    public CommonTabBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_student_main, null, false);
        // Same missing-view reporting as elsewhere: id names the view whose lookup returned null.
        int id = R.id.fl_content;
        FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(view, R.id.fl_content);
        if (container != null) {
            id = R.id.tab_layout;
            CommonTabLayout tabLayout = (CommonTabLayout) ViewFinder.findChildViewById(view, R.id.tab_layout);
            if (tabLayout != null) {
                id = R.id.viewPager;
                NoScrollViewPager viewPager = (NoScrollViewPager) ViewFinder.findChildViewById(view, R.id.viewPager);
                if (viewPager != null) {
                    // The view pager is kept in the binding, but fragments are placed in the
                    // fl_content container.
                    return binding = new CommonTabBinding((RelativeLayout) view, container, tabLayout, viewPager);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // 初始化标签
        for (int index = 0; index < tabTitles.length; index++) {
            // Builds one tab entry from each index of the three parallel arrays.
            tabEntities.add(new TabEntity(tabTitles[index], tabSelectedIcons[index], tabUnselectedIcons[index]));
        }
        // Tabs must be set before the listener and before setCurrentTab below.
        binding.tabs.setTabData(tabEntities);
        binding.tabs.setOnTabSelectListener(this);

        // 初始化 Fragment
        CourseSearchFragment courseSearchFragment = new CourseSearchFragment();
        fragments.add(courseSearchFragment);

        PracticeFragment practiceFragment = new PracticeFragment();
        fragments.add(practiceFragment);

        ServiceFragment serviceFragment = new ServiceFragment();
        fragments.add(serviceFragment);

        MineCourseFragment mineCourseFragment = new MineCourseFragment();
        fragments.add(mineCourseFragment);

        // The fragment switch and the tab indicator are set separately, both to index 1
        // (practice), so the content and the highlighted tab agree at startup.
        switchFragment(fragments.get(1));
        binding.tabs.setCurrentTab(1);
        // 自动获取客服二维码
        mPresenter.loadKefu("8");
        // 自动获取客服电话
        mPresenter.loadKefu("6");
        // 省/市/区列表
        mPresenter.addDisposable(mPresenter.api.getProvinceList(), new ProvinceListObserver(mPresenter));

        // The Handler is created on the main thread, so the request starts there after 2000 ms.
        // Passing this activity lets the presenter report back through the MainDataView methods.
        new Handler().postDelayed(() -> mPresenter.mainDataFetchList(StudentMainActivity.this), 2000L);
    }

    @Override
    public void showCourse(MineCourseEntity entity) {
        //课程数据(暂无处理)
    }

    @Override
    public void showUserInfo(MineDetailEntity entity) {
        // A null result skips both saving the user info and uploading the device token.
        if (entity == null) {
            return;
        }
        // 用户信息
        AppUtils.kvStore.encode("userInfo", entity);
        Log.d("PushHelper", "onSuccessGetMineDetail: " + DeviceHelper.deviceToken);
        // 上传token
        HashMap<String, Object> map = new HashMap<>();
        // The upload payload is the device token, a type of 1 and the user id from the fetched
        // user info.
        map.put("deviceTokens", DeviceHelper.deviceToken);
        map.put("type", 1);
        map.put("userId", entity.getUserId());
        // The server's reply is handled by KefuAckObserver. Nothing on this screen waits for it.
        mPresenter.addDisposable(mPresenter.api.saveDeviceToken(map), new KefuAckObserver(mPresenter));
    }

    @Override
    public void showEmpty() {
        //暂无处理
    }

    //两次返回键退出程序
    public long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || event.getAction() == KeyEvent.ACTION_UP) {
            // Example: with the last press at 10000 ms, a press at 13000 is 3000 ms later, which
            // is more than 2000, so it only shows the hint. A press at 11500 is 1500 ms later, so
            // it exits the app.
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime > 2000L) {
                lastBackPressTime = currentTime;

                ToastUtils.showShort(R.string.exit_app_hint);
                // Returning true consumes the event, so the first press never reaches the default
                // back handling.
                return true;
            } else {
                // After exitApp, control still falls through to super.onKeyDown.
                ActivityManager.getInstance().exitApp();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showKefu(KefuEntity entity, String type) {
        // type must be non-null. Type "8" is saved as qr_code and type "6" as service_phone. Any
        // other type is ignored.
        if (type.equals("8")) {
            AppUtils.getInstance().putValue("qr_code", entity.getValue());
        }

        if (type.equals("6")) {
            AppUtils.getInstance().putValue("service_phone", entity.getValue());
        }
    }

    @Override
    public void showProvinces(ProvinceEntity entity) {
        // A null or empty list leaves any previously saved provinceList unchanged. A non-empty
        // list is saved as a JSON string built with Gson.
        if (entity != null && entity.getList() != null && entity.getList().size() > 0) {
            AppUtils.getInstance().putValue("provinceList", new Gson().toJson(entity.getList()));
        }
    }

    @Override
    public void setStatusBar() {
        // Makes the status bar transparent, then tints it with status_bar_main.
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.status_bar_main), 0);
    }


    /**
     * Errors are ignored here.
     */
    @Override
    public void showErrorMsg(String code, String msg) {

    }
}
