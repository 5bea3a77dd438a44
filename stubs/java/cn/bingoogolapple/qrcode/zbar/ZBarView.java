// Stand-in for BGAQRCode-Android (zbar) 1.3.7: the ZBar scanner view; QRCodeView decodes its frames with ZXing.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
