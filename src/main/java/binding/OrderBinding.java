/*
 * Holds the order screen's views as fields set once by the constructor, with no lookups or null
 * checks, and nests the title bar as a TitleBarBinding. The two payment choices come as matching
 * pairs, a row (rlAliPay, rlWechatPay) and an image (ivAliPay, ivWechatPay) for each, alongside
 * the llPayType layout. getRoot returns the outer RelativeLayout.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The order screen: title bar, course info, the two payment choices, remark and pay.
 */
public final class OrderBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TitleBarBinding titleBar;
    /**
     * Paired with rlAliPay: the image and the row of the same payment way.
     */
    public final ImageView ivAliPay;
    public final ImageView ivWechatPay;
    public final LinearLayout llPayType;
    public final RelativeLayout rlAliPay;
    public final RelativeLayout rlCourseInfo;
    public final RelativeLayout rlOrderInfo;
    public final RelativeLayout rlWechatPay;
    public final TextView tvCourseName;
    public final TextView tvCoursePrice;
    public final TextView tvExamType;
    public final TextView tvPay;
    public final TextView tvPayMoney;
    public final TextView tvRemark;

    public OrderBinding(RelativeLayout rootView, TitleBarBinding titleBar, ImageView ivAliPay, ImageView ivWechatPay, LinearLayout llPayType, RelativeLayout rlAliPay, RelativeLayout rlCourseInfo, RelativeLayout rlOrderInfo, RelativeLayout rlWechatPay, TextView tvCourseName, TextView tvCoursePrice, TextView tvExamType, TextView tvPay, TextView tvPayMoney, TextView tvRemark) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.ivAliPay = ivAliPay;
        this.ivWechatPay = ivWechatPay;
        this.llPayType = llPayType;
        this.rlAliPay = rlAliPay;
        this.rlCourseInfo = rlCourseInfo;
        this.rlOrderInfo = rlOrderInfo;
        this.rlWechatPay = rlWechatPay;
        this.tvCourseName = tvCourseName;
        this.tvCoursePrice = tvCoursePrice;
        this.tvExamType = tvExamType;
        this.tvPay = tvPay;
        this.tvPayMoney = tvPayMoney;
        this.tvRemark = tvRemark;
    }

    /**
     * The outer RelativeLayout, not rlOrderInfo or rlCourseInfo, is the screen's root.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
