/*
 * Shows the result screen after a payment, with the method and amount that OrderActivity passes as
 * "payType" and "payMoney". It has three buttons: back, return home and view course. The screen
 * makes no requests and has no presenter. Each button gets a PayDetailClickListener holding this
 * activity and a distinct code.
 */
package com.college.examination.phone.student.activity;

import com.college.examination.phone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.base.net.BasePresenter;

import binding.PayDetailBinding;
import binding.TitleBarBinding;

import app.ui2.PayDetailClickListener;

@Route(path = "/activity/pay_detail")
public class PayDetailActivity extends BaseActivity {
    /**
     * 1 shows wechat_pay and 2 shows alipay. Any other value, including the default 0 when the
     * extra is missing, leaves the text view as the layout set it.
     */
    @Autowired
    public int payType;
    /**
     * Shown exactly as received; it stays null if no "payMoney" string was passed.
     */
    @Autowired
    public String payMoney;

    public final static int defaultCode = 0;

    @Override
    public void initData() {
        ((PayDetailBinding) binding).titleBar.tvTitle.setText(R.string.pay_result);
        if (payType == 1) {
            ((PayDetailBinding) binding).tvPayType.setText(R.string.wechat_pay);
        } else if (payType == 2) {
            ((PayDetailBinding) binding).tvPayType.setText(R.string.alipay);
        }
        ((PayDetailBinding) binding).tvPayMoney.setText(payMoney);
        ((PayDetailBinding) binding).titleBar.ivBack.setOnClickListener(new PayDetailClickListener(this, 0));
        ((PayDetailBinding) binding).tvBackHome.setOnClickListener(new PayDetailClickListener(this, 1));
        ((PayDetailBinding) binding).tvViewCourse.setOnClickListener(new PayDetailClickListener(this, 2));
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null because this screen only displays data passed in and sends no requests.
        return null;
    }

    @Override
    public ViewBinding getViewBinding() {
        // Looks up each required view in order, updating missingId before each lookup so the
        // exception names the first one missing. The root must be a ConstraintLayout for the cast.
        View root = getLayoutInflater().inflate(R.layout.activity_pay_detail, null, false);
        // 依次查找布局中的控件，缺少任一控件时抛出异常
        int missingId = R.id.include_title;
        View titleBarView = ViewBindings.findChildViewById(root, R.id.include_title);
        if (titleBarView != null) {
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            missingId = R.id.iv_pay_status;
            ImageView ivPayStatus = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_pay_status);
            if (ivPayStatus != null) {
                missingId = R.id.tv_back_home;
                TextView tvBackHome = (TextView) ViewBindings.findChildViewById(root, R.id.tv_back_home);
                if (tvBackHome != null) {
                    missingId = R.id.tv_view_course;
                    TextView tvViewCourse = (TextView) ViewBindings.findChildViewById(root, R.id.tv_view_course);
                    if (tvViewCourse != null) {
                        missingId = R.id.tv_pay_money;
                        TextView tvPayMoney = (TextView) ViewBindings.findChildViewById(root, R.id.tv_pay_money);
                        if (tvPayMoney != null) {
                            missingId = R.id.tv_pay_type;
                            TextView tvPayType = (TextView) ViewBindings.findChildViewById(root, R.id.tv_pay_type);
                            if (tvPayType != null) {
                                missingId = R.id.tv_pay_time;
                                TextView tvPayTime = (TextView) ViewBindings.findChildViewById(root, R.id.tv_pay_time);
                                if (tvPayTime != null) {
                                    return binding = new PayDetailBinding((ConstraintLayout) root, titleBar,
                                            ivPayStatus, tvBackHome, tvViewCourse, tvPayMoney, tvPayType, tvPayTime);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds that view's id.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void showErrorMsg(String errorCode, String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }
}
