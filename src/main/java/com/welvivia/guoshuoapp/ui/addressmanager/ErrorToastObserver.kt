/*
 * Shows each error string the model posts as a toast.
 */
package com.welvivia.guoshuoapp.ui.addressmanager

import androidx.lifecycle.Observer
import com.hjq.toast.ToastUtils

internal object ErrorToastObserver: Observer<String> {
    override fun onChanged(it: String) {
        ToastUtils.show(it)
    }

}
