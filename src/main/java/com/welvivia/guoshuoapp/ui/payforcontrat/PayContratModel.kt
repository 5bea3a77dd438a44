/*
 * Turns three payment requests from PayContratRepository into LiveData updates: fine payment
 * details go to fineInfo, an online payment result goes to payOnLineSucc and a balance payment
 * result goes to paySucc. Each call launches a coroutine through launchUI, adds its job to jobs,
 * then sorts the repository's result into a success or an error branch. All three calls post
 * failures to errLive, so its value alone does not show which call failed.
 */
package com.welvivia.guoshuoapp.ui.payforcontrat

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.FinePayBean
import com.welvivia.guoshuoapp.model.bean.PayResultBean
import com.welvivia.guoshuoapp.utils.launchUI

class PayContratModel (val repository: PayContratRepository): BaseViewModel() {
    val errLive = MutableLiveData<String>()
    val fineInfo = MutableLiveData<FinePayBean>()

    fun payCashierInfo(recordIds: String){
        jobs += launchUI {
            // Results other than SuccessWithMsg and Error leave both fineInfo and errLive
            // untouched.
            when (val livedata = repository.payCashierInfo(recordIds)){
                is NetResult.SuccessWithMsg ->{
                    fineInfo.value = livedata.data
                }
                is NetResult.Error ->{
                    errLive.value = livedata.exception.msg
                }
            }
        }
    }

    val payOnLineSucc = MutableLiveData<PayResultBean>()
    fun payContratOnLine(map: Map<String, Any>){
        jobs += launchUI {
            when (val livdata = repository.payContratOnLine(map)){
                is PayResultBean ->{
                    // The payment counts as done only when ok is exactly the string "1". Any other
                    // value, including null, posts the fixed retry message to errLive.
                    if ("1" == livdata.ok) {
                        payOnLineSucc.value = livdata
                    } else{
                        errLive.value = "支付错误请重试"
                    }
                }
                else ->{
                    errLive.value = "支付错误请重试"
                }
            }
        }
    }

    //用余额支付
    val paySucc = MutableLiveData<Any>()
    fun payByBalance(map: Map<String, Any>){
        jobs += launchUI {
            when (val livedata = repository.payByBalance(map)){
                is NetResult.SuccessWithMsg ->{
                    paySucc.value = livedata.data
                }
                is NetResult.Error ->{
                    errLive.value = livedata.exception.msg
                }
            }
        }
    }

}
