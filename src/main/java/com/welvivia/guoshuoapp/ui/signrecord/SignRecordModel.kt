/*
 * Holds the sign-record screen state. Each request method launches a coroutine through launchUI,
 * registers its job in jobs, asks SignRecordRepository for a NetResult and publishes the outcome.
 * Successes go to recordLive or signLiveData, while failures from either call share errorLive, so
 * an observer of it cannot tell which request failed.
 */
package com.welvivia.guoshuoapp.ui.signrecord

import androidx.lifecycle.MutableLiveData

import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.SignRecordListBean
import com.welvivia.guoshuoapp.utils.launchUI

class SignRecordModel(val repository: SignRecordRepository) : BaseViewModel() {

    val recordLive = MutableLiveData<List<SignRecordListBean>>()
    val errorLive = MutableLiveData<String>()
    val signLiveData = MutableLiveData<String>()

    fun contractBailRecords(pageIndex: Int) {
       jobs.add(
            launchUI {
                val resultLiveData = repository.contractBailRecords(pageIndex)
                // Any NetResult variant other than SuccessWithMsg and Error updates no LiveData,
                // so observers get no signal for it.
                when (resultLiveData) {
                    is NetResult.SuccessWithMsg -> {
                        // Assigning value directly, rather than calling postValue, requires this
                        // block to run on the main thread. Each call replaces the list with the
                        // requested page's data alone.
                        recordLive.value = resultLiveData.data
                    }
                    is NetResult.Error -> {
                        errorLive.value = resultLiveData.exception.msg
                    }
                    else -> {
                        // 不常用的类型，不处理（不一定要写else）
                    }
                }
            }
        )
    }

    /**
     * 签约时获取link
     */
    fun getSignLink(contractId:String) {
       jobs.add(
            launchUI {
                val resultLiveData = repository.getSignLink(contractId)
                when (resultLiveData) {
                    is NetResult.SuccessWithMsg -> {
                        signLiveData.value = resultLiveData.data
                    }
                    is NetResult.Error -> {
                        errorLive.value = resultLiveData.exception.msg
                    }
                    else -> {
                        // 不常用的类型，不处理（不一定要写else）
                    }
                }
            }
        )
    }

}
