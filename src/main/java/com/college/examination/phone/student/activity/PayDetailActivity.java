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

/**
 * Opened by OrderActivity with "payType" and "payMoney" extras.
 */
@Route(path = "/activity/pay_detail")
public class PayDetailActivity extends BaseActivity {
    @Autowired
    public int payType;
    @Autowired
    public String payMoney;

    public final static int defaultCode = 0;

    @Override
    public void initData() {
        ((PayDetailBinding) binding).titleBar.tvTitle.setText(R.string.pay_result);
        // payType 1 and 2 each pick a label. Any other value, including the default 0, leaves
        // tvPayType unchanged.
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
        // There is no presenter; this page only displays the values passed in.
        return null;
    }

    @Override
    public ViewBinding getViewBinding() {
        View root = getLayoutInflater().inflate(2131558438, null, false);
        // 依次查找布局中的控件，缺少任一控件时抛出异常
        int missingId = 2131362124;
        View titleBarView = ViewBindings.findChildViewById(root, 2131362124);
        if (titleBarView != null) {
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            missingId = 2131362171;
            ImageView ivPayStatus = (ImageView) ViewBindings.findChildViewById(root, 2131362171);
            if (ivPayStatus != null) {
                missingId = 2131362592;
                TextView tvBackHome = (TextView) ViewBindings.findChildViewById(root, 2131362592);
                if (tvBackHome != null) {
                    missingId = 2131362595;
                    TextView tvViewCourse = (TextView) ViewBindings.findChildViewById(root, 2131362595);
                    if (tvViewCourse != null) {
                        missingId = 2131362624;
                        TextView tvPayMoney = (TextView) ViewBindings.findChildViewById(root, 2131362624);
                        if (tvPayMoney != null) {
                            missingId = 2131362625;
                            TextView tvPayType = (TextView) ViewBindings.findChildViewById(root, 2131362625);
                            if (tvPayType != null) {
                                missingId = 2131362626;
                                TextView tvPayTime = (TextView) ViewBindings.findChildViewById(root, 2131362626);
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
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void showErrorMsg(String errorCode, String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }
}
