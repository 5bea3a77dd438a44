/*
 * Loads the current user's profile and a contract flag through MineRepository and publishes them
 * to the UI as LiveData. Each fetch runs in a coroutine started by launchUI, whose job is added to
 * the shared jobs collection. Both fetches report failures through the single errLive.
 */
package com.welvivia.guoshuoapp.module.mine

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.ContractFlag
import com.welvivia.guoshuoapp.model.bean.CurrUserData
import com.welvivia.guoshuoapp.utils.launchUI

class MineModel(val repository: MineRepository) : BaseViewModel() {
    val userLive = MutableLiveData<CurrUserData>()
    val errLive = MutableLiveData<String>()
    val flagLive = MutableLiveData<ContractFlag>()
    fun getMineInfo() {
        jobs += launchUI {
            val livedata = repository.getMineInfo()
            // Only SuccessWithMsg and Error are handled; any other NetResult leaves every LiveData
            // unchanged.
            if (livedata is NetResult.SuccessWithMsg) {
                // The payload is untyped, so round-trip it through JSON to get a CurrUserData
                userLive.value =
                    Gson().fromJson(Gson().toJson(livedata.data), CurrUserData::class.java)
            } else if (livedata is NetResult.Error) {
                // getMineInfo and getVipState share errLive, so an observer cannot tell which
                // request failed.
                errLive.value = livedata.exception.msg
            }
        }
    }

    fun getVipState() {
        jobs += launchUI {
            val livedata = repository.getVipState()
            if (livedata is NetResult.SuccessWithMsg) {
                // No JSON round-trip is needed here, because the repository already returns
                // NetResult<ContractFlag>.
                flagLive.value = livedata.data
            } else if (livedata is NetResult.Error) {
                errLive.value = livedata.exception.msg
            }
        }
    }
}
