/*
 * On each emission, whatever its value, asks XXPermissions for the camera permission on the
 * fragment's activity and hands the outcome to CameraPermissionListener, which opens the scanner
 * when the permission is allowed.
 */
package com.welvivia.guoshuoapp.module.home

import android.Manifest
import androidx.lifecycle.Observer
import com.hjq.permissions.XXPermissions

class CameraPermissionObserver(val fragment: HomePageFragment) : Observer<Any>{
    override fun onChanged(t: Any?) {
        XXPermissions.with(fragment.activity)
            .permission(Manifest.permission.CAMERA)
            .request(
                CameraPermissionListener(
                    this
                )
            )
    }
}
