/*
 * Shows the settings screen: a title bar, a three-row menu list, a one-row feedback list and a
 * logout button that is shown only when the stored identity equals 1. getViewBinding inflates the
 * layout and builds the binding. initData then reads that binding to fill both lists and attach
 * listeners, so it depends on the binding already being set. Taps on list rows go to the shared
 * handlers in ItemClickListeners. Back and logout taps come to onClick. Logout clears the stored
 * token and identity, closes the main screen and routes to the login page.
 */
package com.college.examination.phone.student.activity;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.base.ActivityManager;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.MineEntity;

import app.exam.presenter.BlankPresenter;

import app.utils.AppUtils;

import binding.ActivitySettingBinding;
import binding.TitleBarBinding;

import contract.BlankView;

import java.util.ArrayList;

import app.ui.ItemClickListeners;

import examination.list.MineMenuAdapter;

import util.ViewFinder;

//设置
@Route(path = "/activity/mine_setting")
public class SettingActivity extends BaseActivity<BasePresenter, ActivitySettingBinding> implements View.OnClickListener, BlankView {
    /**
     * Adapter for first_list, holding the privacy, agreement and account-cancellation rows in that
     * order. Taps on its rows are handled by ItemClickListeners.SETTINGS_MENU.
     */
    public MineMenuAdapter menuAdapter;
    /**
     * Adapter for second_list, which holds only the feedback row. Taps are handled by
     * ItemClickListeners.SETTINGS_FEEDBACK.
     */
    public MineMenuAdapter feedbackAdapter;

    @Override
    public BasePresenter createPresenter() {
        // showErrorMsg below is empty, so errors reported to this view have no visible effect.
        return new BlankPresenter(this);
    }

    @Override
    public ActivitySettingBinding getViewBinding() {
        // Inflated with no parent. The root is later cast to ScrollView, so the layout's root
        // element must be a ScrollView.
        View view = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        // id always holds the view currently being looked up. When a lookup returns null, the
        // exception names that view. For example, if first_layout is found but content_layout is
        // not, id is still content_layout when the nesting is left.
        int id = R.id.first_layout;
        ConstraintLayout firstLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.first_layout);
        if (firstLayout != null) {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.content_layout);
            if (contentLayout != null) {
                id = R.id.title_bar;
                View titleView = ViewFinder.findChildViewById(view, R.id.title_bar);
                if (titleView != null) {
                    TitleBarBinding titleBar = TitleBarBinding.bind(titleView);
                    id = R.id.first_list;
                    RecyclerView menuList = (RecyclerView) ViewFinder.findChildViewById(view, R.id.first_list);
                    if (menuList != null) {
                        id = R.id.second_list;
                        RecyclerView feedbackList = (RecyclerView) ViewFinder.findChildViewById(view, R.id.second_list);
                        if (feedbackList != null) {
                            id = R.id.logoutView;
                            AppCompatTextView logoutView = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.logoutView);
                            if (logoutView != null) {
                                // Stores the binding in the inherited field as well as returning
                                // it, which is why initData can use binding directly.
                                return binding = new ActivitySettingBinding((ScrollView) view, firstLayout, contentLayout,
                                        titleBar, menuList, feedbackList, logoutView);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // Only a stored identity of exactly 1 shows the logout button. Any other value hides it,
        // including the 0 that logout writes.
        boolean isLogin = AppUtils.getInstance().getInt("identity") == 1;
        binding.logoutView.setVisibility(isLogin ? View.VISIBLE : View.GONE);

        // 实现menu list
        ArrayList<MineEntity> infos = new ArrayList<>();
        // Rows appear in the list in the order they are added here, so reordering these lines
        // changes which row sits at which position for the menu click handler.
        infos.add(new MineEntity(R.mipmap.ic_menu_arrow, "隐私条款", 1, ""));
        infos.add(new MineEntity(R.mipmap.ic_menu_arrow, "用户协议", 1, ""));
        infos.add(new MineEntity(R.mipmap.ic_menu_arrow, "注销账号", 1, ""));
        menuAdapter = new MineMenuAdapter(this, infos);
        binding.menuList.setAdapter(menuAdapter);

        // 实现意见反馈
        ArrayList<MineEntity> feedbacks = new ArrayList<>();
        feedbacks.add(new MineEntity(R.mipmap.ic_menu_arrow, "问题反馈", 1, ""));
        feedbackAdapter = new MineMenuAdapter(this, feedbacks);
        binding.feedbackList.setAdapter(feedbackAdapter);

        /*设置*/
        AppCompatTextView titleText = binding.titleBar.titleText;
        titleText.setText("设置");

        // onClick finishes only when the clicked view's id is R.id.back, so the title bar's back
        // button must carry that id for back to work.
        binding.titleBar.backButton.setOnClickListener(this);
        binding.logoutView.setOnClickListener(this);
        feedbackAdapter.setOnItemClickListener(ItemClickListeners.SETTINGS_FEEDBACK);
        menuAdapter.setOnItemClickListener(ItemClickListeners.SETTINGS_MENU);
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Ids other than back and logoutView fall through with no action.
        if (viewId == R.id.back) {
            finish();
        } else if (viewId == R.id.logoutView) {
            // Blanking the token and setting identity to 0 makes a reopened settings screen hide
            // the logout button again.
            AppUtils.getInstance().putValue("token", "");
            AppUtils.getInstance().putValue("identity", 0);
            // Closes the main screen so it is not left beneath the login page.
            ActivityManager.getInstance().finishActivity(StudentMainActivity.class);
            //跳转登录
            ARouterManager.startActivity("/activity/login");
            // Also closes this screen after routing to login, so neither screen stays on the back
            // stack.
            finish();
        }
    }


    /**
     * Errors are ignored here.
     */
    @Override
    public void showErrorMsg(String code, String msg) {

    }
}
