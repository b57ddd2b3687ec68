// Billing stand-in for the WeChat Pay step (WeChat and its payment service are not rebuilt): it
// fills the open SDK's PayReq from the server's prepay fields and, instead of sending it to WeChat,
// answers it as cancelled (BaseResp.ErrCode.ERR_USER_CANCEL), so nothing is ever paid. Only a
// test's own call to answerForTest can give another answer.
package w5;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WeChatPayHelper {
    private static int answer = BaseResp.ErrCode.ERR_USER_CANCEL;

    /** The last payment request, as it would have gone to WeChat. */
    public static PayReq lastRequest;

    public WeChatPayHelper(Activity activity, String appId, String partnerId, String prepayId,
                           String packageValue, String nonceStr, String timeStamp, String sign) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        lastRequest = req;
        ToastUtils.showShort(answer == BaseResp.ErrCode.ERR_OK ? "支付成功" : "支付未完成");
    }

    /** For tests only: the error code the next payments answer with (ERR_OK is paid). */
    public static void answerForTest(int errCode) {
        answer = errCode;
    }
}
