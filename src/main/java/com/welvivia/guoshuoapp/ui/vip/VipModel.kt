/*
 * Loads VIP-center data for the UI and exposes it through LiveData. Each public method starts a
 * coroutine with launchUI, calls the matching VipRepository suspend function, and puts a
 * successful result's data in its own LiveData. All four requests share errData, so an observer of
 * it sees failures from any of them and cannot tell which one failed. The methods keep no other
 * state between calls, so they can be called in any order.
 */
package com.welvivia.guoshuoapp.ui.vip

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.ContractFlag
import com.welvivia.guoshuoapp.model.bean.JudgeOpt
import com.welvivia.guoshuoapp.model.bean.VipCenter
import com.welvivia.guoshuoapp.utils.launchUI

class VipModel(val repository: VipRepository) : BaseViewModel() {

    val vipFlag = MutableLiveData<ContractFlag>()

    /**
     * Typed Any because checkBuyPackage returns untyped data, so observers must interpret the
     * value themselves.
     */
    val isCanLive = MutableLiveData<Any>()

    val vipdata = MutableLiveData<VipCenter>()

    val canUpgrade = MutableLiveData<JudgeOpt>()

    /**
     * Receives only the exception's msg text; LiveData notifies observers on every assignment, so
     * a repeated identical error is delivered again.
     */
    val errData = MutableLiveData<String>()

    fun getVipInfo(){
        // The job is added to jobs so the view model keeps a handle on it; only
        // SuccessWithMsg and Error are handled, and any other result kind updates nothing.
        jobs.add(launchUI {
            when(val result = repository.getVipInfo()){
                is NetResult.SuccessWithMsg ->{
                    vipdata.value = result.data
                }
                is NetResult.Error ->{
                    errData.value = result.exception.msg
                }
            }
        })
    }


    fun judgeOpt(officeType: String) {
        jobs.add(launchUI {
            when (val result = repository.judgeOpt(officeType)) {
                is NetResult.SuccessWithMsg -> {
                    val ret = result.data
                    // Copies the response-level message into the JudgeOpt, using an empty string
                    // when none came back; if data is null, the message is dropped and canUpgrade
                    // receives null.
                    ret?.msg = result.msg ?: ""
                    canUpgrade.value = ret
                }
                is NetResult.Error -> {
                    errData.value = result.exception.msg
                }
            }
        })
    }

    fun getVipState(){
        jobs.add(launchUI {
            when(val result = repository.getVipState()){
                is NetResult.SuccessWithMsg ->{
                    vipFlag.value = result.data
                }
                is NetResult.Error ->{
                    errData.value = result.exception.msg
                }
            }
        })
    }

    fun checkCanBuyPackage(){
        jobs.add(launchUI {
            when(val result = repository.checkBuyPackage()){
                is NetResult.SuccessWithMsg ->{
                    isCanLive.value = result.data
                }
                is NetResult.Error ->{
                    errData.value = result.exception.msg
                }
            }
        })
    }


}
