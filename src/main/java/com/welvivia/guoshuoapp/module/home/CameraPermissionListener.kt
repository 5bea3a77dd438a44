/*
 * Receives the result of the camera permission request made by CameraPermissionObserver and acts
 * through that observer's fragment.
 */
package com.welvivia.guoshuoapp.module.home

import android.content.Intent
import com.welvivia.guoshuoapp.ui.activity.ScanActivity
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.hjq.permissions.OnPermission

class CameraPermissionListener(
    private val observer: CameraPermissionObserver
) : OnPermission {

    /**
     * Opens ScanActivity from the fragment once called; neither the granted list nor the all flag
     * is read.
     */
    override fun hasPermission(granted: MutableList<String>, all: Boolean) {
        observer.fragment.startActivity(
            Intent(
                observer.fragment.activity,
                ScanActivity::class.java
            )
        )
    }

    override fun noPermission(denied: MutableList<String>, quick: Boolean) {
        // Only when quick is true does it show the camera-permission dialog asking to allow camera
        // access for scan login; otherwise a denial does nothing.
        if (quick) {
            DialogUtils.showCameraPermission(
                observer.fragment.activity,
                "允许拍照",
                "允许相机权限，即可启用扫码登录",
                ""
            )
            return
        }
    }

}
