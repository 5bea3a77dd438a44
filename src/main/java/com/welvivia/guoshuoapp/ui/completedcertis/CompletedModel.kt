/*
 * Exposes two transfer requests to the UI as LiveData. Each call starts a coroutine through
 * launchUI, adds it to jobs and waits for the repository. On success it posts the data; on an
 * error it posts the message to the shared errlive. Any other kind of result is dropped.
 */
package com.welvivia.guoshuoapp.ui.completedcertis

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.TransferInfoBean
import com.welvivia.guoshuoapp.utils.launchUI

class CompletedModel (var repository: CompletedRepository):BaseViewModel() {
    /**
     * Both requests write here, so an observer cannot tell from this value alone which call
     * failed.
     */
    val errlive = MutableLiveData<String>()
    val compltedTransfer = MutableLiveData<Any>()
    val transferInfo = MutableLiveData<TransferInfoBean>()

    fun applyCompleteTransfer(params: Map<String, Any>) {
        jobs += launchUI {
            val result = repository.applyCompleteTransfer(params)
            if (result is NetResult.SuccessWithMsg) {
                compltedTransfer.value = result.data
            } else if (result is NetResult.Error) {
                errlive.value = result.exception.msg
            }
        }
    }

    fun completeTransferInfo(vehicleId: String) {
        jobs += launchUI {
            val result = repository.completeTransferInfo(vehicleId)
            if (result is NetResult.SuccessWithMsg) {
                transferInfo.value = result.data
            } else if (result is NetResult.Error) {
                errlive.value = result.exception.msg
            }
        }
    }

}
