/*
 * Shows the teacher's messages. initData sets up the title bar, attaches an empty
 * MessageCenterAdapter to the RecyclerView, then calls UserProfileApi.getMessages. The request is
 * registered with the presenter through addDisposable, and its observer either puts the returned
 * list into the adapter or passes the error to showErrorMsg, which shows a short toast. The
 * adapter has to be attached before the reply arrives, because onSuccess writes straight into it.
 */
package com.college.examination.phone.teacher.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.base.net.RetrofitManager;
import com.college.examination.phone.teacher.entity.MessageCenterEntity;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapter.MessageCenterAdapter;
import app.api.UserProfileApi;
import binding.TitleBarBinding;

/**
 * The teacher's message center: their messages from one request, listed by MessageCenterAdapter.
 */
@Route(path = "/activity/message_center")
public class MessageCenterActivity extends BaseActivity<BasePresenter<BaseView>, ViewBinding> {

    public MessageCenterAdapter adapter;

    @Override
    public ViewBinding getViewBinding() {
        // Inflated with a null parent and attachToRoot false; views are then found by id on this
        // root rather than through generated fields.
        View root = getLayoutInflater().inflate(R.layout.activity_message_center, null, false);
        // ViewBinding has one abstract method, getRoot, so a lambda returning the inflated view
        // can serve as the binding.
        return () -> root;
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        // A plain BasePresenter with no screen logic; here it only owns the request through
        // addDisposable.
        return new BasePresenter<>(this);
    }

    @Override
    public void initData() {
        TitleBarBinding titleBar = TitleBarBinding.bind(findViewById(R.id.title_bar));
        titleBar.titleView.setText(R.string.message_center);
        titleBar.backView.setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the RecyclerView has an adapter before any data comes in;
        // onSuccess later replaces the contents.
        adapter = new MessageCenterAdapter(this, new ArrayList<>());
        list.setAdapter(adapter);
        // The empty HashMap sends the request with no parameters.
        mPresenter.addDisposable(RetrofitManager.getInstance().create(UserProfileApi.class).getMessages(new HashMap<>()),
                new BaseObserver<MessageCenterEntity>(this) {
                    @Override
                    public void onSuccess(MessageCenterEntity data) {
                        // Replaces the starting empty list with the reply's list in one call.
                        adapter.setNewData(data.getList());
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showErrorMsg(code, msg);
                    }
                });
    }

    @Override
    public void showErrorMsg(String code, String msg) {
        // Only the message is shown; the code is not used here.
        ToastUtils.showShort(msg);
    }
}
