/*
 * Uploads the payment proof through PosRepository in a coroutine and reports the outcome to the
 * activity as LiveData strings.
 */
package com.welvivia.guoshuoapp.ui.pospay

import androidx.lifecycle.MutableLiveData

import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.utils.launchUI

import java.io.File

class PosModel(val repository: PosRepository) : BaseViewModel() {

    val errorLive = MutableLiveData<String>()
    val successLive = MutableLiveData<String>()

    /**
     * The launched job is added to jobs. SuccessWithMsg puts its msg into successLive, and Error
     * puts exception.msg into errorLive.
     */
    fun addPosPay(mAmount: String,file: File,payType: Int) {
        jobs.add(
            launchUI(
            ) {
                when (val data = repository.addPosPay(mAmount, file, payType)) {
                    is NetResult.SuccessWithMsg -> { successLive.value = data.msg}
                    is NetResult.Error -> {errorLive.value = data.exception.msg}
                }

            }
        )
    }

}
