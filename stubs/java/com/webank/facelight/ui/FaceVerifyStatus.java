// Stand-in for the WeBank face-verification SDK's FaceVerifyStatus: the check mode.
package com.webank.facelight.ui;

public class FaceVerifyStatus {
    public enum Mode { ACT }
}
