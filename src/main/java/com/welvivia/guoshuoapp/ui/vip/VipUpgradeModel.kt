/*
 * Loads VIP upgrade-plan info and signs a new contract through VipUpgradeRepository, each in a
 * coroutine started by launchUI and added to jobs. A successful fetch goes to data and a
 * successful signing goes to noPay. A failure from either call is written to the shared errData.
 * Results that are neither SuccessWithMsg nor Error change no LiveData.
 */
package com.welvivia.guoshuoapp.ui.vip

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.VipUpgradeInfo
import com.welvivia.guoshuoapp.utils.launchUI

class VipUpgradeModel(val repository: VipUpgradeRepository) : BaseViewModel() {

    val data = MutableLiveData<VipUpgradeInfo>()
    /**
     * Holds the untyped payload of a successful signing, because the repository returns
     * NetResult<Any> for it.
     */
    val noPay = MutableLiveData<Any>()
    /**
     * Both requests write here, so the message alone does not tell which call failed.
     */
    val errData = MutableLiveData<String>()

    fun getVipUpgradeInfo(ruleId: String, officeType: String, contractId: String) {
        // The job is kept in the jobs collection inherited from BaseViewModel.
        jobs.add(
            launchUI {
                val res = repository.getVipUpgradeInfo(
                    ruleId,
                    officeType,
                    contractId
                )
                if (res is NetResult.SuccessWithMsg) {
                    // The value is set directly rather than posted, and LiveData.setValue must run
                    // on the main thread.
                    data.value = res.data
                } else if (res is NetResult.Error) {
                    errData.value = res.exception.msg
                }
            }
        )
    }

    //签新合同
    fun settleNewContract(
        ruleId: String,
        officeType: String,
        contractId: String,
        contractedIds: String,
        waitSettleAmountTotal: String,
        freezeCountTotal: String,
        spareAmount: String
    ) {
        jobs.add(
            launchUI {
                val res = repository.settleNewContract(
                    ruleId,
                    officeType,
                    contractId,
                    contractedIds,
                    waitSettleAmountTotal,
                    freezeCountTotal,
                    spareAmount
                )
                // A success fires noPay with the server's data, which may carry no content.
                if (res is NetResult.SuccessWithMsg) {
                    noPay.value = res.data
                } else if (res is NetResult.Error) {
                    errData.value = res.exception.msg
                }
            }
        )
    }
}
