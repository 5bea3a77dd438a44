/*
 * Holds the settlement screen's state. refundMargin and settlePageInfo each launch a UI coroutine
 * that calls SettleMargnRepository and publish the outcome to LiveData. Successes go to refundLive
 * or settleLive, and both calls share errLive for error messages.
 */
package com.welvivia.guoshuoapp.ui.selttement

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.PageSettlteBean
import com.welvivia.guoshuoapp.utils.launchUI

class SettleMargnModel(val repository: SettleMargnRepository) : BaseViewModel() {

    /**
     * Receives the refund's success message, not any data; the screen only reacts to it firing.
     */
    val refundLive = MutableLiveData<Any>()

    val settleLive = MutableLiveData<PageSettlteBean>()

    val errLive = MutableLiveData<String>()

    fun refundMargin(contractId: String,waitSettleAmount:String) {

        jobs.add(launchUI {
            // Only SuccessWithMsg and Error are matched; any other NetResult kind posts nothing.
            when (val livadata = repository.refundMagin(contractId,waitSettleAmount)) {
                is NetResult.SuccessWithMsg -> {
                    refundLive.value = livadata.msg
                }
                is NetResult.Error -> {
                    errLive.value = livadata.exception.msg
                }
            }
        })

    }

    fun settlePageInfo(contractId: String) {

        jobs.add(launchUI {
            when (val livadata = repository.settlePage(contractId)) {
                is NetResult.SuccessWithMsg -> {
                   settleLive.value = livadata.data
                }
                is NetResult.Error -> {
                    errLive.value = livadata.exception.msg
                }
            }
        })

    }
}
