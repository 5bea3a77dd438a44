/*
 * Sends the password change through AlterPswdRepository in a coroutine started by launchUI and
 * reports the outcome on two LiveData fields. Success data goes to userLive and the error message
 * goes to errorLive.
 */
package com.welvivia.guoshuoapp.ui.alterpswd

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.utils.launchUI

class AlterPswdModel(val repository: AlterPswdRepository) : BaseViewModel() {
    val errorLive = MutableLiveData<String>()
    val userLive = MutableLiveData<Any>()
    fun alterPswd(etOldWord: String, pwd1: String, pwd2: String) {
        // The launched job is added to the base class's jobs collection.
        jobs.add(
            launchUI {
                var livedata = repository.alterLoginPswd(etOldWord, pwd1, pwd2)
                // Only SuccessWithMsg and Error are handled; any other result sets neither
                // LiveData, so the screen gets no feedback.
                when (livedata) {
                    is NetResult.SuccessWithMsg -> {
                        userLive.value = livedata.data
                    }
                    is NetResult.Error -> {
                        errorLive.value = (livedata.exception.msg)
                    }
                }
            }
        )
    }

}
