// Stand-in for the cn.ieclipse.pay Alipay wrapper: no Alipay SDK here, so every payment answers unpaid
// (onPayFailure), on the main thread.
package cn.ieclipse.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Alipay {
    public interface PayListener {
        void onPaySuccess(PayResult payResult);

        void onPayWaiting(PayResult payResult);

        void onPayCancel(PayResult payResult);

        void onPayFailure(PayResult payResult);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private PayListener listener;

    public Alipay(Activity activity) {}

    public void setPayListener(PayListener listener) { this.listener = listener; }

    /** orderInfo is the signed order string from the server; it is not paid. */
    public void payV2(String orderInfo) {
        final PayListener l = listener;
        if (l != null) MAIN.post(() -> l.onPayFailure(new PayResult("：支付宝支付不可用")));
    }
}
