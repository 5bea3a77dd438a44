/*
 * Fetches auction data through the repository and publishes each result to an observable LiveData
 * field. Each public method starts a coroutine with launchUI, keeps its job in jobs, and switches
 * on the NetResult. A SuccessWithMsg writes its data to that method's own field, an Error writes
 * its message to errData, and any other result is dropped without a signal. All four methods share
 * errData, so an observer cannot tell which request failed.
 */
package com.welvivia.guoshuoapp.ui.Auction

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.api.ExtsBean
import com.welvivia.guoshuoapp.model.bean.AuctionCarBean
import com.welvivia.guoshuoapp.model.bean.AuctionGroupInfo
import com.welvivia.guoshuoapp.model.bean.AuctionOut
import com.welvivia.guoshuoapp.model.bean.AuctionYNBean
import com.welvivia.guoshuoapp.utils.launchUI

class AuctionModel(val repository: AuctionRepository) : BaseViewModel() {
    val datas = MutableLiveData<AuctionOut>()
    val groupVehiclesExtra = MutableLiveData<ExtsBean>()
    val groupVehicles = MutableLiveData<List<AuctionCarBean>>()
    val groupInfo = MutableLiveData<AuctionGroupInfo>()
    val remind = MutableLiveData<AuctionYNBean>()
    /**
     * Holds the message of whichever request failed most recently; a later failure from any method
     * overwrites it.
     */
    val errData = MutableLiveData<String>()
    fun getAuctionList(page:String, title:String) {
        jobs.add(
            launchUI {
                // Setting value directly, rather than with postValue, requires this block to run
                // on the main thread.
                when (val ret = repository.getAuctionList(page,title)) {
                    is NetResult.SuccessWithMsg -> {
                        datas.value = ret.data
                    }

                    is NetResult.Error -> {
                        errData.value = ret.exception.msg
                    }

                    else -> {}
                }
            }
        )
    }

    fun groupVehicleQuery(params:Map<String,Any>) {
        jobs.add(
            launchUI {
                when (val ret = repository.groupVehicleQuery(params)) {
                    is NetResult.SuccessWithMsg -> {
                        // Extras are set before the list, so an observer of groupVehicles that
                        // reads groupVehiclesExtra sees the extras from the same response, because
                        // setValue notifies observers at once.
                        groupVehiclesExtra.value = ret.exts
                        groupVehicles.value = ret.data
                    }

                    is NetResult.Error -> {
                        errData.value = ret.exception.msg
                    }

                    else -> {}
                }
            }
        )
    }

    fun getGroup(params:Map<String,Any>) {
        jobs.add(
            launchUI {
                when (val ret = repository.getGroup(params)) {
                    is NetResult.SuccessWithMsg -> {
                        groupInfo.value = ret.data
                    }

                    is NetResult.Error -> {
                        errData.value = ret.exception.msg
                    }

                    else -> {}
                }
            }
        )
    }

    fun remindGroupVehicle(params:Map<String,Any>) {
        jobs.add(
            launchUI {
                when (val ret = repository.remindGroupVehicle(params)) {
                    is NetResult.SuccessWithMsg -> {
                        remind.value = ret.data
                    }

                    is NetResult.Error -> {
                        errData.value = ret.exception.msg
                    }

                    else -> {}
                }
            }
        )
    }

}
