// Stand-in for the WeBank face-verification SDK's WbFaceVerifyResult: outcome of one face check.
package com.webank.facelight.contants;

public class WbFaceVerifyResult {
    private final boolean success;
    private final String orderNo;
    private final WbFaceError error;

    public WbFaceVerifyResult(boolean success, String orderNo, WbFaceError error) {
        this.success = success;
        this.orderNo = orderNo;
        this.error = error;
    }

    public boolean isSuccess() { return success; }

    public String getOrderNo() { return orderNo; }

    public WbFaceError getError() { return error; }
}
