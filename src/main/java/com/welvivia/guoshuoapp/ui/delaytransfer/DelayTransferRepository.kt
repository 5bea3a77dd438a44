/*
 * Fetches and submits delay applications for one vehicle. Each suspend method puts its arguments
 * into an ordered map and turns the map into a request body with DecodeMap.getParamMapBody. It
 * then calls the matching BaseApi method and passes the response to handleResponse, all inside
 * callRequest. A fresh BaseApi proxy is created from the shared RetrofitClient on every call, and
 * the repository holds no other state.
 */
package com.welvivia.guoshuoapp.ui.delaytransfer

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.DelayApplyDetail
import com.welvivia.guoshuoapp.model.bean.DelayApplyUi
import com.welvivia.guoshuoapp.ui.DecodeMap

class DelayTransferRepository(val service: RetrofitClient) :
    BaseRepository() {

    suspend fun transferDelayApplyUI(vehicleId:String): NetResult<DelayApplyUi> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            // LinkedHashMap keeps insertion order, so the keys reach getParamMapBody in the order
            // they are written here.
            val params = LinkedHashMap<String, Any>()
            params["vehicleId"] = vehicleId

            val paramBody = DecodeMap.getParamMapBody(params)
            val lastDest = api.transferDelayApplyUI(paramBody)
            handleResponse(lastDest)
        }
    }

    /**
     * Sends the same single vehicleId parameter as transferDelayApplyUI but calls the detail
     * endpoint and yields a DelayApplyDetail.
     */
    suspend fun transferDelayApplyDetail(vehicleId:String): NetResult<DelayApplyDetail> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            val params = LinkedHashMap<String, Any>()
            params["vehicleId"] = vehicleId

                val paramBody = DecodeMap.getParamMapBody(params)
                val lastDest = api.transferDelayApplyDetail(paramBody)
                handleResponse(lastDest)
        }
    }

    /**
     * All four arguments go out unchanged as strings, so the caller must already have formatted
     * delayDay and endTransferTime; the result is typed Any, so no parsed body reaches the caller.
     */
    suspend fun transferDelayApply(vehicleId:String, delayDay:String,remark:String,endTransferTime:String): NetResult<Any> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            val params = LinkedHashMap<String, Any>()
            params["vehicleId"] = vehicleId
            params["delayDay"]=delayDay
            params["remark"]=remark
            params["endTransferTime"]=endTransferTime
            // sourceType is fixed for every submission and cannot be set by callers.
            params["sourceType"] = "ANDROID"

            val paramBody = DecodeMap.getParamMapBody(params)
            val lastDest = api.transferDelayApply(paramBody)
            handleResponse(lastDest)
        }
    }


}
