/*
 * A singleton observer that shows every emitted string as a toast through ToastUtils; being an
 * object, one instance serves every place it is registered.
 */
package com.welvivia.guoshuoapp.module.home

import androidx.lifecycle.Observer
import com.hjq.toast.ToastUtils

object ToastObserver : Observer<String> {
    override fun onChanged(t: String?) {
        ToastUtils.show(t)
    }
}
