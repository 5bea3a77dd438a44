/*
 * Runs vehicle pick-up requests through PullCarRepository and publishes each result as LiveData
 * for the UI to observe. Each method starts a coroutine with launchUI, adds its job to the
 * inherited jobs list, awaits one repository call, then sets its success LiveData on
 * NetResult.SuccessWithMsg or sets errLive on NetResult.Error.
 */
package com.welvivia.guoshuoapp.ui.pullcar

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.PullPayBean
import com.welvivia.guoshuoapp.model.bean.ToPullCarBean
import com.welvivia.guoshuoapp.utils.launchUI

class PullCarModel(val repository: PullCarRepository) : BaseViewModel() {
    /**
     * Shared error channel for all five requests, set from the exception's msg, so an observer
     * cannot tell which request failed.
     */
    val errLive = MutableLiveData<String>()
    val pullInfo = MutableLiveData<ToPullCarBean>()
    val signUrl = MutableLiveData<String>()
    val amountLive = MutableLiveData<PullPayBean>()
    /**
     * Typed Any because both selfLifting and commissionPick post their results here.
     */
    val pulltype = MutableLiveData<Any>()
    fun getSelectPickInfo(vehicleId : String) {
        jobs.add(launchUI {
            val livedata = repository.selectInfo(vehicleId)
            // Any NetResult variant other than these two sets no LiveData, so observers get no
            // update.
            when (livedata) {
                is NetResult.SuccessWithMsg -> pullInfo.value = livedata.data

                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        })
    }

    fun toSignContract(vehicleId : String) {
        jobs.add(launchUI {
            val livedata = repository.toSignContract(vehicleId)
            when (livedata) {
                is NetResult.SuccessWithMsg -> signUrl.value = livedata.data

                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        })
    }

    fun getPullToPay(vehicleId: String){
        jobs.add(launchUI {
            val livedata = repository.getPullToPay(vehicleId)
            when (livedata) {
                is NetResult.SuccessWithMsg -> amountLive.value = livedata.data

                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        })
    }

    fun selfLifting(vehicleId: String, time: String){
        jobs.add(launchUI {
            val livedata = repository.getPullToselfLifting(vehicleId,time)
            when (livedata) {
                is NetResult.SuccessWithMsg -> pulltype.value = livedata.data

                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        })
    }

    /**
     * The params map goes to the repository unchanged; no keys are checked here.
     */
    fun commissionPick(params: Map<String,Any>){
        jobs.add(launchUI {
            val livedata = repository.commissionPick(params)
            when (livedata) {
                is NetResult.SuccessWithMsg -> pulltype.value = livedata.data

                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        })
    }

}
