/*
 * Runs an order's name-verification callback request through the repository, in a coroutine
 * started by launchUI and added to jobs. A success result posts its data to facialData and an
 * error posts its message to errorData, for a screen to observe.
 */
package com.welvivia.guoshuoapp.ui.facialrecognition

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.IndentSuccessBean
import com.welvivia.guoshuoapp.utils.launchUI

class FacialModel constructor(
    val repository: FacialRepository
) : BaseViewModel() {

    val errorData = MutableLiveData<String>()

    val facialData = MutableLiveData<IndentSuccessBean>()

    fun nameVerificationCallback(orderNo: String) {
        jobs.add(launchUI {
            val livedata = repository.nameVerificationCallback(orderNo)
            // Any other NetResult case sets neither LiveData.
            when (livedata) {
                is NetResult.SuccessWithMsg -> {
                    facialData.value = livedata.data
                }

                is NetResult.Error -> {
                    errorData.value = livedata.exception.msg
                }
            }
        })
    }
}
