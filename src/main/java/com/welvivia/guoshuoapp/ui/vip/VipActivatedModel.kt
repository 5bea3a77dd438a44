/*
 * Exposes two VIP network calls to the UI. Each method launches a coroutine via launchUI, asks
 * VipActivatedRepository for a NetResult, and posts the payload to pkgs or verify, or the error
 * message to errData.
 */
package com.welvivia.guoshuoapp.ui.vip

import androidx.lifecycle.MutableLiveData

import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.VipActivatedPackage
import com.welvivia.guoshuoapp.model.bean.VipVerifyResult
import com.welvivia.guoshuoapp.utils.launchUI

class VipActivatedModel(val repository: VipActivatedRepository) : BaseViewModel() {
    val pkgs = MutableLiveData<VipActivatedPackage>()
    val verify = MutableLiveData<VipVerifyResult>()
    val errData = MutableLiveData<String>()

    fun getVipPkg(officeType: String, contractId: String) {
        // The launched job is added to jobs from BaseViewModel. Results other than SuccessWithMsg
        // or Error set none of the three LiveData.
        jobs += launchUI {
            val result = repository.getVipPkg(officeType, contractId)
            when (result) {
                is NetResult.SuccessWithMsg -> pkgs.value = result.data
                is NetResult.Error -> errData.value = result.exception.msg
            }
        }
    }

    fun doVerify(ruleId: String, officeType: String, contractId: String) {
        // Same flow as getVipPkg, but the success payload goes to verify while failures share
        // errData with the package request.
        jobs += launchUI {
            val result = repository.doVerify(ruleId, officeType, contractId)
            when (result) {
                is NetResult.SuccessWithMsg -> verify.value = result.data
                is NetResult.Error -> errData.value = result.exception.msg
            }
        }
    }
}
