// Stand-in for the WeBank face-verification SDK (WbCloudFaceVerifySdk), a sign-in service with no camera or face
// service here: initialisation succeeds when the order carries its order number, signature and licence (as the
// server issues them) and fails otherwise; a started check then reports the check done for that order. Answers
// come on the main thread.
package com.webank.facelight.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    /** Verification request, passed in the init Bundle under "inputData". */
    public static class InputData implements Serializable {
        private final String agreementNo, openApiAppId, openApiAppVersion, openApiNonce, openApiUserId, openApiSign;
        private final String userName, idType, idNo, clientIp, gps, keyLicence;
        private final FaceVerifyStatus.Mode verifyMode;

        public InputData(String userName, String idType, String idNo, String agreementNo, String clientIp, String gps,
                         String openApiAppId, String openApiAppVersion, String openApiNonce, String openApiUserId,
                         String openApiSign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.userName = userName; this.idType = idType; this.idNo = idNo; this.agreementNo = agreementNo;
            this.clientIp = clientIp; this.gps = gps; this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion; this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId; this.openApiSign = openApiSign; this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private String orderNo;

    public static WbCloudFaceVerifySdk getInstance() { return INSTANCE; }

    public void init(Context context, Bundle data, final WbCloudFaceVeirfyLoginListner listener) {
        Object input = data == null ? null : data.getSerializable("inputData");
        InputData in = input instanceof InputData ? (InputData) input : null;
        boolean complete = in != null && !isEmpty(in.agreementNo) && !isEmpty(in.openApiSign) && !isEmpty(in.keyLicence);
        orderNo = complete ? in.agreementNo : null;
        if (listener == null) return;
        MAIN.post(() -> {
            if (complete) listener.onLoginSuccess();
            else listener.onLoginFailed(new WbFaceError("-1", "刷脸参数不全"));
        });
    }

    public void startWbFaceVeirifySdk(Context context, final WbCloudFaceVeirfyResultListener listener) {
        final WbFaceVerifyResult result = new WbFaceVerifyResult(orderNo != null, orderNo, null);
        if (listener != null) MAIN.post(() -> listener.onFinish(result));
    }

    private static boolean isEmpty(String s) { return s == null || s.isEmpty(); }
}
