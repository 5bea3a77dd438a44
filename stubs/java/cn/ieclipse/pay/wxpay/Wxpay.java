// Stand-in for the cn.ieclipse.pay WeChat Pay wrapper: the order is not sent to WeChat, so every payment answers
// unpaid (onPayFailure with a PayResp carrying ERR_COMM), on the main thread.
package cn.ieclipse.pay.wxpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class Wxpay {
    public interface PayListener {
        void onPaySuccess(BaseResp resp);

        void onPayFailure(BaseResp resp);

        void onPayCanceled(BaseResp resp);
    }

    public static class Config {
        /** Passed to init as the signature-check flag. */
        public static boolean checkSignature = false;
    }

    /** Debug logging flag; nothing is logged here. */
    public static boolean DEBUG;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Wxpay instance;
    private PayListener listener;

    public static void init(Context context, String appId, boolean checkSignature) {}

    public static synchronized Wxpay getInstance(Context context) {
        if (instance == null) instance = new Wxpay();
        return instance;
    }

    public void setPayListener(PayListener listener) { this.listener = listener; }

    public void pay(PayReq req) {
        final PayListener l = listener;
        if (l == null) return;
        final PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        resp.errStr = "微信支付不可用";
        resp.prepayId = req == null ? null : req.prepayId;
        MAIN.post(() -> l.onPayFailure(resp));
    }
}
