/*
 * A singleton observer that shows each emitted String as a toast message.
 */
package com.welvivia.guoshuoapp.ui.phasecar

import androidx.lifecycle.Observer

import com.hjq.toast.ToastUtils

object ShowToastObserver:Observer<String> {
    override fun onChanged(it: String) {
        ToastUtils.show(it)
    }

}
