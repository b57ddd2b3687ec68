/*
 * Lists the postings passed in the launching Intent's extras under "list", and opens
 * /activity/post_detail with a posting's id when a child view inside its item is tapped.
 * getViewBinding checks the three required views. initData titles the screen, sets up the refresh
 * layout and hands the list to the adapter, and the title bar's back button finishes the screen
 * through onClick.
 */
package com.college.examination.phone.student.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.ChooseSonEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.exam.presenter.BlankPresenter;

import contract.BlankView;

import java.util.List;

import app.utils.StatusBarHelper;

import binding.ActivityScreeningBinding;
import binding.TitleBarBinding;

import examination.list.ChooseSonAdapter;

import util.ViewFinder;

@Route(path = "/activity/service_screening")
public class ScreeningActivity extends BaseActivity implements View.OnClickListener, BlankView {
    public static final int DEFAULT_FLAG = 0;


    public ChooseSonAdapter serviceAdapter;

    @Override
    public BasePresenter createPresenter() {
        return new BlankPresenter(this);
    }

    @Override
    public ViewBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_screening, null, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.title_bar;
        // id starts at title_bar to cover a failure of this first lookup; each inner failure
        // branch then overwrites it with the view that was missing, so the exception below names
        // that view.
        View titleView = ViewFinder.findChildViewById(view, R.id.title_bar);
        if (titleView != null) {
            // The title bar is an included layout with its own TitleBarBinding.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleView);
            RecyclerView serviceRecycler = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recycler_view);
            if (serviceRecycler != null) {
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(view, R.id.refresh_layout);
                if (refreshLayout != null) {
                    // The root is cast to ConstraintLayout, and the binding is both stored in the
                    // inherited field and returned.
                    return binding = new ActivityScreeningBinding((ConstraintLayout) view, titleBar, serviceRecycler, refreshLayout);
                }
                id = R.id.refresh_layout;
            } else {
                id = R.id.recycler_view;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        ((ActivityScreeningBinding) binding).titleBar.titleText.setText(R.string.choose_post);

        ((ActivityScreeningBinding) binding).titleBar.backButton.setOnClickListener(this);

        ((ActivityScreeningBinding) binding).titleBar.titleRoot.setBackground(getResources().getDrawable(R.color.background));

        // Expects extras whose "list" entry is a serializable List of ChooseSonEntity.ListBean;
        // without extras the getSerializable call throws NullPointerException.
        Bundle bundle = getIntent().getExtras();
        List<ChooseSonEntity.ListBean> postingList= (List<ChooseSonEntity.ListBean>) bundle.getSerializable("list");

        initRefreshLayout(((ActivityScreeningBinding) binding).refreshLayout);

        // The adapter and the click handler share postingList, so a click position maps straight
        // to the posting shown.
        serviceAdapter = new ChooseSonAdapter(postingList);
        ((ActivityScreeningBinding) binding).serviceRecycler.setAdapter(serviceAdapter);
        // Fires for clicks on child views inside an item; the posting id travels under "id", the
        // key ScreeningDetailActivity's injector reads.
        serviceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Bundle detailExtras = new Bundle();
            detailExtras.clear();
            detailExtras.putLong("id", postingList.get(position).getId());
            ARouterManager.startActivity("/activity/post_detail", detailExtras);
        });
    }

    @Override
    public void setStatusBar() {
        // Makes the status bar transparent, then tints it with the same background colour given to
        // the title bar.
        StatusBarHelper.setStatusBarTransparent(this);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.background), 0);
    }

    @Override
    public void onClick(View v) {
        // Only the view with id back is handled, and the title bar's back button is the only view
        // given this listener.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Empty: errors reported to this view are neither shown nor acted on.
     */
    @Override
    public void showErrorMsg(String errorCode, String message) {

    }
}
