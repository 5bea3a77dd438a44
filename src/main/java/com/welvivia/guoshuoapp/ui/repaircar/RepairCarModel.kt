/*
 * Loads a vehicle's repair info and submits repair applications through RepairCarRepository, each
 * on a coroutine added to the shared jobs list. Success data goes to repairInfo or repair, while
 * failures from either request go to the one errLive, so an observer cannot tell which request
 * failed. closeRequest cancels every job started so far.
 */
package com.welvivia.guoshuoapp.ui.repaircar

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.RepairCarBean
import com.welvivia.guoshuoapp.utils.launchUI

class RepairCarModel(val repository: RepairCarRepository) : BaseViewModel() {
    val repairInfo = MutableLiveData<RepairCarBean>()
    val repair = MutableLiveData<Any>()
    val errLive = MutableLiveData<String>()

    fun commissionPick(vehicleId: String) {
        jobs.add(launchUI(
            request = {
                val result = repository.getRepairCarInfo(vehicleId)
                if (result is NetResult.SuccessWithMsg) {
                    repairInfo.value = result.data
                } else if (result is NetResult.Error) {
                    errLive.value = result.exception.msg
                }
            }
        ))
    }

    fun closeRequest() {
        // Cancelled jobs stay in the list, so a later call cancels them again.
        jobs.forEach {
            it.cancel()
        }
    }

    fun applyRepairVehicle(map: Map<String, Any>) {
        jobs.add(launchUI(
            request = {
                val result = repository.applyRepairVehicle(map)
                if (result is NetResult.SuccessWithMsg) repair.value = result.data
                else if (result is NetResult.Error) errLive.value = result.exception.msg
            }
        ))
    }
}
