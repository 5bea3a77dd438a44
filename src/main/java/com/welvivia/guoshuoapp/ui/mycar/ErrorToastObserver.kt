/*
 * Shows each string posted to an observed LiveData as a toast message.
 */
package com.welvivia.guoshuoapp.ui.mycar

import androidx.lifecycle.Observer
import com.hjq.toast.ToastUtils

internal object ErrorToastObserver : Observer<String> {
    override fun onChanged(it: String?) {
        ToastUtils.show(it);
    }

}
