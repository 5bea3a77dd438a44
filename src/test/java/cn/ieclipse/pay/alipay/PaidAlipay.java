package cn.ieclipse.pay.alipay;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** For tests only: the Alipay stand-in answers paid, as if the user had paid the order. */
@Implements(Alipay.class)
public class PaidAlipay {
    @RealObject
    private Alipay alipay;

    @Implementation
    protected void payV2(String orderInfo) {
        Alipay.PayListener listener = ReflectionHelpers.getField(alipay, "listener");
        new Handler(Looper.getMainLooper()).post(() -> listener.onPaySuccess(new PayResult("支付成功")));
    }
}
