/*
 * Shows the phone-change layout and nothing else. No presenter is created and initData is empty,
 * so this screen loads no data and handles no input.
 */
package com.college.examination.phone.student.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.R;

import java.util.Objects;

import binding.ConstraintRootBinding;

//设置-我的-修改-修改手机号(暂无业务)
@Route(path = "/activity/update_phone")
public class UpdatePhoneActivity extends BaseActivity<BasePresenter, ConstraintRootBinding> {
    @Override
    public BasePresenter createPresenter() {
        // No presenter is returned, and nothing in this class calls one.
        return null;
    }

    @Override
    public ConstraintRootBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_update_phone, null, false);
        // Throws with the message "rootView" if inflation returns null. The root must also be a
        // ConstraintLayout, or the cast on the next line throws.
        Objects.requireNonNull(view, "rootView");
        return binding = new ConstraintRootBinding((ConstraintLayout) view);
    }

    @Override
    public void initData() {

    }

    @Override
    public void showErrorMsg(String code, String msg) {

    }
}
