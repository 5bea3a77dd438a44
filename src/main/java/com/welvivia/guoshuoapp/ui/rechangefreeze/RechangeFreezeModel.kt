/*
 * Runs the recharge-freeze screen's network calls and passes their results to observers through
 * LiveData. Each public method starts a coroutine with launchUI, adds the job to the inherited
 * jobs list, awaits one repository call and then posts either to its own success LiveData or to
 * the shared errorData. The three calls do not depend on each other.
 */
package com.welvivia.guoshuoapp.ui.rechangefreeze

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.FreezeInfo
import com.welvivia.guoshuoapp.model.bean.PayResultBean
import com.welvivia.guoshuoapp.utils.launchUI

class RechangeFreezeModel(val repository: RechangeFreezeRepository) :
    BaseViewModel() {

    val rfInfoData: MutableLiveData<FreezeInfo> = MutableLiveData()

    val balanceSuccess: MutableLiveData<Any> = MutableLiveData()

    //交纳保证金
    val paySuccess = MutableLiveData<PayResultBean>()
    /**
     * All three calls share this, so an observer cannot tell which request produced a given
     * message.
     */
    val errorData = MutableLiveData<String>()

    fun rechangePay(map: MutableMap<String, Any>) {
        jobs.add(launchUI {
            val s = repository.payContract(map)
            if (s is PayResultBean) {
                // Success requires ok to equal the string "1". Any other value posts the fixed
                // retry message instead.
                if ("1" == s.ok) {
                    paySuccess.value = s
                } else {
                    errorData.value = "支付错误请重试"
                }
            } else {
                errorData.value = "支付错误请重试"
            }
        })
    }
    
    fun getRechangeFreezInfo(ruleId: Int) {
        jobs.add(launchUI {
            val result = repository.rfInfoData(ruleId)
            // Any other NetResult variant leaves both LiveData values unchanged.
            if (result is NetResult.SuccessWithMsg) {
                rfInfoData.value = result.data
            } else if (result is NetResult.Error) {
                errorData.value = result.exception.msg
            }
        })
    }

    fun payByBalance(map: MutableMap<String, Any>) {
        jobs.add(launchUI {
            val r = repository.payByBalance(map)
            if (r is NetResult.SuccessWithMsg) {
                balanceSuccess.value = r.data
            } else if (r is NetResult.Error) {
                errorData.value = r.exception.msg
            }
        })
    }
    
}
