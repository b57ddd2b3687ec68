/*
 * Shows the nickname-change layout and nothing else. No presenter is created and initData is
 * empty, so this screen loads no data and handles no input.
 */
package com.college.examination.phone.student.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.R;

import java.util.Objects;

import binding.ConstraintOnlyBinding;

//设置-我的-修改-修改昵称(暂无业务)
@Route(path = "/activity/update_nickname")
public class UpdateNickNameActivity extends BaseActivity<BasePresenter, ConstraintOnlyBinding> {
    @Override
    public BasePresenter createPresenter() {
        // No presenter is returned, and nothing in this class calls one.
        return null;
    }


    @Override
    public ConstraintOnlyBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_update_nick_name, null, false);
        // Throws with the message "rootView" if inflation returns null. The root must also be a
        // ConstraintLayout, or the cast on the next line throws.
        Objects.requireNonNull(view, "rootView");
        return binding = new ConstraintOnlyBinding((ConstraintLayout) view);
    }

    @Override
    public void initData() {

    }

    @Override
    public void showErrorMsg(String code, String msg) {

    }
}
