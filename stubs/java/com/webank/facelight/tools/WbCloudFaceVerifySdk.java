// Stand-in for the WeBank face-verification SDK (WbCloudFaceVerifySdk): there is no licensed face service, so
// initialisation always fails (onLoginFailed) and a started check reports failure; both on the main thread.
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
    private static final String CODE = "-1";
    private static final String DESC = "人脸核身服务不可用";
    private String orderNo;

    public static WbCloudFaceVerifySdk getInstance() { return INSTANCE; }

    /** The licence check always refuses. */
    public void init(Context context, Bundle data, final WbCloudFaceVeirfyLoginListner listener) {
        Object input = data == null ? null : data.getSerializable("inputData");
        orderNo = input instanceof InputData ? ((InputData) input).agreementNo : null;
        if (listener != null) MAIN.post(() -> listener.onLoginFailed(new WbFaceError(CODE, DESC)));
    }

    public void startWbFaceVeirifySdk(Context context, final WbCloudFaceVeirfyResultListener listener) {
        final WbFaceVerifyResult result = new WbFaceVerifyResult(false, orderNo, new WbFaceError(CODE, DESC));
        if (listener != null) MAIN.post(() -> listener.onFinish(result));
    }
}
