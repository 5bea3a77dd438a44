/*
 * Runs the follow-screen repository calls in launchUI coroutines, keeps each job in the inherited
 * jobs list, and publishes the results through LiveData for the screen to observe. Each method
 * handles only SuccessWithMsg and Error results; any other result type changes nothing. All
 * failures share errData, so an observer cannot tell which call failed.
 */
package com.welvivia.guoshuoapp.ui.follow

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.FollowBean
import com.welvivia.guoshuoapp.model.bean.FollowPeriod
import com.welvivia.guoshuoapp.utils.launchUI

class FollowModel(val repository: FollowRepository) : BaseViewModel(){
    /**
     * Written by both remindList and auctionIngList, so whichever call finishes last decides what
     * observers see.
     */
    val datas = MutableLiveData<List<FollowBean?>?>()
    val periodCarFollow = MutableLiveData<List<FollowPeriod?>?>()
    val vehicleFollow = MutableLiveData<String?>()
    val auctionFollow = MutableLiveData<JsonObject?>()
    val errData = MutableLiveData<String>()

    fun remindList(page:String) {
        jobs.add(launchUI {
            val ret = repository.remindList(page);
            if (ret is NetResult.SuccessWithMsg) {
                // Assigning value rather than posting it requires this block to run on the main
                // thread.
                datas.value = ret.data
            } else if (ret is NetResult.Error) {
                errData.value = ret.exception.msg
            }
        })
    }
    fun auctionIngList(page:String) {
        jobs.add(launchUI {
            val ret = repository.auctionIngList(page);
            if (ret is NetResult.SuccessWithMsg) {
                datas.value = ret.data
            } else if (ret is NetResult.Error) {
                errData.value = ret.exception.msg
            }
        })
    }
    fun getMyFutureList(page:String){
        jobs.add(launchUI {
            val ret = repository.getMyFutureList(page);
            if (ret is NetResult.SuccessWithMsg) {
                periodCarFollow.value = ret.data
            } else if (ret is NetResult.Error) {
                errData.value = ret.exception.msg
            }
        })
    }
    /**
     * 点击车辆关注
     */
    fun vehicleFollow(vehicleId:String,position:Int,cb: (position: Int, str: String) -> Unit) {
        jobs.add(launchUI {
            val ret = repository.vehicleFollow(vehicleId);
            if (ret is NetResult.SuccessWithMsg) {
                // The LiveData is set before the callback runs, so observers and the callback see
                // the same result; a null data reaches the callback as the string null, because
                // toString is called on a nullable value.
                vehicleFollow.value = ret.data
                cb(position,ret.data.toString())
            } else if (ret is NetResult.Error) {
                errData.value = ret.exception.msg
            }
        })
    }

    /**
     * 拍卖会关注
     */
    fun auctionFollow(vehicleId:String,groupID:String,position:Int,cb: (position: Int, str: String) -> Unit) {
        jobs.add(launchUI {
            // Same flow as vehicleFollow, but the request also carries the group id, and the
            // result is a JSON object whose toString form is handed to the callback.
            val ret = repository.auctionFollow(vehicleId,groupID);
            if (ret is NetResult.SuccessWithMsg) {
                auctionFollow.value = ret.data
                cb(position,ret.data.toString())
            } else if (ret is NetResult.Error) {
                errData.value = ret.exception.msg
            }
        })
    }
}
