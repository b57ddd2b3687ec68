// Billing stand-in for the Alipay payment step (Alipay's SDK and its app are not rebuilt): it
// answers every payment as cancelled (Alipay's resultStatus 6001), so nothing is ever paid. Only a
// test's own call to answerForTest can give another answer; 9000 (paid) opens the pay result page.
package w5;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.base.ARouterManager;

public class AliPayHelper {
    public static final String PAID = "9000";
    public static final String CANCELLED = "6001";

    private static String answer = CANCELLED;

    /** The order string of the last payment asked for. */
    public static String lastOrderInfo;

    public AliPayHelper(Activity activity, String orderInfo, int payType, String payMoney) {
        lastOrderInfo = orderInfo;
        if (PAID.equals(answer)) {
            Bundle bundle = new Bundle();
            bundle.putInt("payType", payType);
            bundle.putString("payMoney", payMoney);
            ARouterManager.startActivity("/activity/pay_detail", bundle);
            ToastUtils.showShort("支付成功");
        } else {
            ToastUtils.showShort("支付未完成");
        }
    }

    /** For tests only: the resultStatus the next payments answer with. */
    public static void answerForTest(String resultStatus) {
        answer = resultStatus;
    }
}
