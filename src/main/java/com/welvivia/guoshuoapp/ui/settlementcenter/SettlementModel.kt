/*
 * Runs the two settlement network calls in coroutines and publishes their results as LiveData.
 * Each call that succeeds writes its data to its own LiveData, and each failure writes the
 * exception message to errorLive.
 */
package com.welvivia.guoshuoapp.ui.settlementcenter

import androidx.lifecycle.MutableLiveData

import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.AccountingBean
import com.welvivia.guoshuoapp.utils.launchUI

class SettlementModel(val repository: SettlementRepository) : BaseViewModel() {

     val detailData = MutableLiveData<AccountingBean>()
     val succData = MutableLiveData<Any?>()
     val errorLive = MutableLiveData<String?>()

    fun getModelSettlePage(contractId: String) {
        // The launched job is added to jobs, which is held by BaseViewModel.
        jobs += launchUI {
            val result = repository.getSettlePage(contractId)
            // Only SuccessWithMsg and Error are handled, so any other NetResult result leaves the
            // LiveData unchanged.
            when(result){
                is NetResult.SuccessWithMsg -> {
                    detailData.value = result.data
                }
                is NetResult.Error ->{
                    errorLive.value =   result.exception.msg
                }
            }
        }
    }

    fun reContractBailOptions(contractId: String) {
        jobs += launchUI {
            val result = repository.reContractBailOptions(contractId)
            when(result){
                is NetResult.SuccessWithMsg -> {
                    // Any value here, even null, triggers the observer, which only reacts to the
                    // event.
                    succData.value = result.data
                }
                is NetResult.Error ->{
                    errorLive.value =   result.exception.msg
                }
            }
        }
    }
}
