/*
 * Starts a recharge payment through RechangeRepository on a coroutine kept in the inherited jobs
 * list, and publishes the outcome to observers through two LiveData fields.
 */
package com.welvivia.guoshuoapp.ui.rechangemargin

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.model.bean.PayResultBean
import com.welvivia.guoshuoapp.utils.launchUI

class RechangeModel(val repository: RechangeRepository) : BaseViewModel() {
    var payResult: MutableLiveData<PayResultBean> = MutableLiveData()
    var errorLivedata: MutableLiveData<String> = MutableLiveData()

    fun rechangePay(payType: Int, amount: Int) {
        jobs.add(launchUI {
            val result = repository.rechangePay(payType, amount)
            // Any result that is not a PayResultBean is reported only as this fixed message, so
            // the cause is not passed on.
            if (result is PayResultBean) {
                payResult.value = result
            } else {
                errorLivedata.value = "支付错误请重试"
            }
        })
    }
}
