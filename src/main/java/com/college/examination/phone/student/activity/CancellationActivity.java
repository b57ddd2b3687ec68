/*
 * An account-cancellation screen that builds its view binding by hand and makes the title bar's
 * back button and a label clickable. Tapping the label sends the presenter's cancelAccount request
 * together with a CancellationObserver built on that presenter. onCancelSuccess shows a toast,
 * finishes every activity held by ActivityManager and routes to the login page. Errors reach
 * showErrorMsg and appear as a toast. onClick casts mPresenter to CancellationPresenter, so
 * createPresenter must keep returning that type.
 */
package com.college.examination.phone.student.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.base.ActivityManager;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.base.net.BasePresenter;

import app.exam.presenter.CancellationObserver;
import app.exam.presenter.CancellationPresenter;

import binding.LinearLabelBinding;
import binding.TitleBarBinding;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import contract.CancellationView;

@Route(path = "/activity/cancellation")
public class CancellationActivity extends BaseActivity implements View.OnClickListener, CancellationView {

    @Override
    public void onCancelSuccess() {
        // The toast is shown before the activity stack is cleared. The new login page then becomes
        // the only screen.
        ToastUtils.showShort("账号已注销");

        // 清空Activity栈
        ActivityManager.getInstance().finishAllActivity();

        // 启动到登录页面
        ARouterManager.startActivity("/activity/login");
    }

    @Override
    public BasePresenter createPresenter() {
        return new CancellationPresenter(this);
    }

    @Override
    public ViewBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_cancellation, null, false);
        // missingId starts as title_bar and changes to label only after the title bar is found.
        // The exception therefore names the first required view that is absent.
        int missingId = R.id.title_bar;
        View titleBarView = ViewBindings.findChildViewById(view, R.id.title_bar);
        if (titleBarView != null) {
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            TextView label = (TextView) ViewBindings.findChildViewById(view, R.id.label);
            if (label != null) {
                // The result is stored in the inherited binding field, which initData later casts
                // to LinearLabelBinding.
                return binding = new LinearLabelBinding((LinearLayout) view, titleBar, label);
            }
            missingId = R.id.label;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        ((LinearLabelBinding) binding).titleBar.title.setText(R.string.cancel_account);
        ((LinearLabelBinding) binding).titleBar.back.setOnClickListener(this);
        ((LinearLabelBinding) binding).label.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.label) {
            CancellationPresenter presenter = (CancellationPresenter) mPresenter;
            // The request comes from the presenter's apiService and is handed to addDisposable
            // with an observer tied to the same presenter.
            presenter.addDisposable(presenter.apiService.cancelAccount(), new CancellationObserver(presenter));
        }
    }

    @Override
    public void showErrorMsg(String errCode, String errMsg) {
        // The error code is ignored; only the message is shown.
        ToastUtils.showShort(errMsg);
    }
}
