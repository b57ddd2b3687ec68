/*
 * Confirms a course purchase. It shows the course name, price and exam type passed in through the
 * route and lets the user pick WeChat (1) or Alipay (2). Tapping tv_pay sends createOrder with
 * courseId and the chosen payType. onOrderCreated then sends payOrder for the returned order id.
 * onPayResult posts a PayEvent, then either opens the pay detail screen when the result type is 1
 * or hands the payment data to the WeChat or Alipay helper. selectedPayType is the state all three
 * steps share.
 */
package com.college.examination.phone.student.activity;

import com.college.examination.phone.R;

import org.greenrobot.eventbus.EventBus;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import w5.WeChatPayHelper;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.entity.OrderEntity;
import com.college.examination.phone.student.entity.PayEntity;
import com.college.examination.phone.student.event.PayEvent;

import app.exam.presenter.CreateOrderObserver;
import app.exam.presenter.OrderPresenter;
import app.exam.presenter.PayOrderObserver;

import i6.OrderView;

import java.util.HashMap;

import binding.OrderBinding;
import binding.TitleBarBinding;

import w5.AliPayHelper;

import app.utils.StatusBarHelper;

@Route(path = "/activity/order")
public class OrderActivity extends BaseActivity implements View.OnClickListener, OrderView {

    /**
     * Kept as the raw string from the intent. It is displayed as is and passed on in the PayEvent,
     * the pay detail bundle and to AliPayHelper.
     */
    @Autowired(name = "coursePrice")
    public String coursePrice;
    /**
     * With no name given, the extra key is the field name "examType", as
     * OrderActivity$$ARouter$$Autowired shows.
     */
    @Autowired
    public String examType;
    @Autowired(name = "courseName")
    public String courseName;
    /**
     * Read from the "courseId" long extra and sent as the courseId parameter of createOrder.
     */
    @Autowired(name = "courseId")
    public long courseId;
    public final static int defaultCode = 0;

    /**
     * -1 means no choice yet; 1 is WeChat and 2 is Alipay, set by the two pay rows. The same code
     * is sent as payType and reused when the pay result comes back.
     */
    public int selectedPayType = -1;

    @Override
    public BasePresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public ViewBinding getViewBinding() {
        // Same lookup pattern as the other screens: missingId tracks the view being looked for, so
        // a missing view is named in the exception. The root must be a RelativeLayout for the cast
        // below.
        View root = getLayoutInflater().inflate(R.layout.activity_order, null, false);
        // 依次查找布局中的控件，缺少任一控件时抛出异常
        int missingId = R.id.include_title;
        View titleBarView = ViewBindings.findChildViewById(root, R.id.include_title);
        if (titleBarView != null) {
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            missingId = R.id.iv_ali_pay;
            ImageView ivAliPay = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_ali_pay);
            if (ivAliPay != null) {
                missingId = R.id.iv_wechat_pay;
                ImageView ivWechatPay = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_wechat_pay);
                if (ivWechatPay != null) {
                    missingId = R.id.ll_pay_type;
                    LinearLayout llPayType = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_pay_type);
                    if (llPayType != null) {
                        missingId = R.id.rl_ali_pay;
                        RelativeLayout rlAliPay = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_ali_pay);
                        if (rlAliPay != null) {
                            missingId = R.id.rl_course_info;
                            RelativeLayout rlCourseInfo = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_course_info);
                            if (rlCourseInfo != null) {
                                missingId = R.id.rl_order_info;
                                RelativeLayout rlOrderInfo = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_order_info);
                                if (rlOrderInfo != null) {
                                    missingId = R.id.rl_wechat_pay;
                                    RelativeLayout rlWechatPay = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_wechat_pay);
                                    if (rlWechatPay != null) {
                                        missingId = R.id.tv_course_name;
                                        TextView tvCourseName = (TextView) ViewBindings.findChildViewById(root, R.id.tv_course_name);
                                        if (tvCourseName != null) {
                                            missingId = R.id.price_text;
                                            // The price text view is bound from the id
                                            // R.id.price_text.
                                            TextView tvCoursePrice = (TextView) ViewBindings.findChildViewById(root, R.id.price_text);
                                            if (tvCoursePrice != null) {
                                                missingId = R.id.tv_exam_type;
                                                TextView tvExamType = (TextView) ViewBindings.findChildViewById(root, R.id.tv_exam_type);
                                                if (tvExamType != null) {
                                                    missingId = R.id.tv_pay;
                                                    TextView tvPay = (TextView) ViewBindings.findChildViewById(root, R.id.tv_pay);
                                                    if (tvPay != null) {
                                                        missingId = R.id.tv_pay_money;
                                                        TextView tvPayMoney = (TextView) ViewBindings.findChildViewById(root, R.id.tv_pay_money);
                                                        if (tvPayMoney != null) {
                                                            missingId = R.id.tv_remark;
                                                            TextView tvRemark = (TextView) ViewBindings.findChildViewById(root, R.id.tv_remark);
                                                            if (tvRemark != null) {
                                                                // Stored in the base class's binding field; the rest
                                                                // of the class casts it back to OrderBinding.
                                                                return binding = new OrderBinding((RelativeLayout) root,
                                                                        titleBar, ivAliPay, ivWechatPay, llPayType,
                                                                        rlAliPay, rlCourseInfo, rlOrderInfo, rlWechatPay,
                                                                        tvCourseName, tvCoursePrice, tvExamType, tvPay,
                                                                        tvPayMoney, tvRemark);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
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
    public void setStatusBar() {
        StatusBarHelper.initStatusBar(this);
        // The status bar uses order_title_bg, the same color initData gives the title bar
        // background, so the two match.
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.order_title_bg), 0);
    }

    @Override
    public void initData() {
        ((OrderBinding) binding).titleBar.clTitleBar.setBackgroundResource(R.color.order_title_bg);
        ((OrderBinding) binding).titleBar.tvTitle.setText(R.string.order_confirm);
        ((OrderBinding) binding).tvCourseName.setText(courseName);
        ((OrderBinding) binding).tvCoursePrice.setText(coursePrice);
        ((OrderBinding) binding).tvExamType.setText(examType);
        Log.d("testInfo", "setPayMoney: " + coursePrice);

        // The price is colored price_red from 0 to its length, then appended after the
        // pay_money_label text, so only the amount is red. For example, a label followed by
        // "99.00" shows the label in its normal color and "99.00" in red. coursePrice must not be
        // null here, since the builder reads its length.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(coursePrice);
        ((OrderBinding) binding).tvPayMoney.setMovementMethod(LinkMovementMethod.getInstance());
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.price_red));
        spannableStringBuilder.setSpan(span, 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((OrderBinding) binding).tvPayMoney.setText(R.string.pay_money_label);
        ((OrderBinding) binding).tvPayMoney.append(spannableStringBuilder);


        ((OrderBinding) binding).titleBar.ivBack.setOnClickListener(v -> finish());
        ((OrderBinding) binding).tvRemark.setOnClickListener(this);
        ((OrderBinding) binding).rlWechatPay.setOnClickListener(this);
        ((OrderBinding) binding).rlAliPay.setOnClickListener(this);
        ((OrderBinding) binding).tvPay.setOnClickListener(this);
    }

    @Override
    public void showErrorMsg(String errorCode, String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 微信支付
            case R.id.rl_wechat_pay:
                ((OrderBinding) binding).ivWechatPay.setSelected(true);
                ((OrderBinding) binding).ivAliPay.setSelected(false);
                selectedPayType = 1;
                break;
            // 支付宝支付
            case R.id.rl_ali_pay:
                ((OrderBinding) binding).ivWechatPay.setSelected(false);
                ((OrderBinding) binding).ivAliPay.setSelected(true);
                selectedPayType = 2;
                break;
            // 提交订单
            case R.id.tv_pay: {
                // Without a chosen method, no request is sent and only a toast appears.
                if (selectedPayType == -1) {
                    ToastUtils.showShort("请选择支付方式");
                    return;
                }
                OrderPresenter presenter = (OrderPresenter) mPresenter;
                HashMap<String, Object> params = new HashMap<>();
                // The order is created with an empty address and the chosen pay type.
                params.put("address", "");
                params.put("courseId", courseId);
                params.put("payType", selectedPayType);
                presenter.addDisposable(presenter.apiService.createOrder(params), new CreateOrderObserver(presenter));
                break;
            }
        }
    }

    @Override
    public void onOrderCreated(OrderEntity orderEntity) {
        // The second step: asks the server for payment data for the new order, with appType fixed
        // at 1.
        OrderPresenter presenter = (OrderPresenter) mPresenter;
        HashMap<String, Object> params = new HashMap<>();
        params.put("appType", 1);
        params.put("orderId", orderEntity.getOrderId());
        presenter.addDisposable(presenter.apiService.payOrder(params), new PayOrderObserver(presenter, presenter.baseView));
    }

    @Override
    public void onPayResult(PayEntity payEntity) {
        // The PayEvent is posted on the event bus on every pay result, before the type check.
        EventBus.getDefault().post(new PayEvent(selectedPayType, coursePrice));
        // A result of type 1 is handled as a finished payment. It opens the pay detail screen with
        // the "payType" and "payMoney" keys that PayDetailActivity$$ARouter$$Autowired reads,
        // shows a success toast and starts no payment app.
        if (payEntity.getType() == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("payType", selectedPayType);
            bundle.putString("payMoney", coursePrice);
            ARouterManager.startActivity("/activity/pay_detail", bundle);
            ToastUtils.showShort("支付成功");
            return;
        }

//        跳转微信或支付宝支付
        switch (selectedPayType) {
            case 1:
                PayEntity.MepBean mep = payEntity.getMep();
                // The WeChat helper is given the seven fields of the mep bean.
                new WeChatPayHelper(this, mep.getAppId(), mep.getPartnerid(),
                        mep.getPrepayid(), mep.getPackageX(), mep.getNonceStr(),
                        mep.getTimeStamp(), mep.getSign());
                break;
            case 2:
                // The Alipay helper gets the server's parameter map plus the pay type and price.
                new AliPayHelper(this, payEntity.getAliMap(), selectedPayType, coursePrice);
                break;
        }

    }
}
