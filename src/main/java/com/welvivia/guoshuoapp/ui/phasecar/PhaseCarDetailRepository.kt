/*
 * Loads and submits data for one vehicle over HTTP. Each suspend function builds a string map
 * keyed by vehicleId, gets a BaseApi implementation from the injected RetrofitClient, calls one
 * endpoint, and passes the response to handleResponse inside callRequest, both inherited from
 * BaseRepository, to produce a NetResult. The functions keep no state between calls.
 */
package com.welvivia.guoshuoapp.ui.phasecar

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.BaseInfoCarBean
import com.welvivia.guoshuoapp.model.bean.HasDetectionBean
import com.welvivia.guoshuoapp.model.bean.OfferSucBean
import com.welvivia.guoshuoapp.model.bean.PhaseCarBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class PhaseCarDetailRepository(val service: RetrofitClient) : BaseRepository() {

    suspend fun phaseCarDetail(vehicleId: String): NetResult<PhaseCarBean> = callRequest {
        // The local service shadows the constructor property from here on; its initializer still
        // reads the property, because the local is not yet declared.
        val service = service.create(BaseApi::class.java)
        val map: MutableMap<String, String> = mutableMapOf(
            "vehicleId" to vehicleId
        )
        // The map is wrapped by DecodeMap.getParamMapBody before the call, as in the next three
        // functions.
        val res = service.futureDetail(DecodeMap.getParamMapBody(map))
        return@callRequest handleResponse(res)
    }


    suspend fun phaseBaseInfo(vehicleId: String): NetResult<BaseInfoCarBean> = callRequest {
        val service = service.create(BaseApi::class.java)
        val map: MutableMap<String, String> = mutableMapOf(
            "vehicleId" to vehicleId
        )
        val res = service.futureBaseInfo(DecodeMap.getParamMapBody(map))
        return@callRequest handleResponse(res)
    }

    /**
     * 检查车辆检测
     */
    suspend fun checkVehicleReport(vehicleId: String): NetResult<HasDetectionBean> = callRequest {
        val service = service.create(BaseApi::class.java)
        val map: MutableMap<String, String> = mutableMapOf(
            "vehicleId" to vehicleId
        )
        val res = service.checkVehicleReport(DecodeMap.getParamMapBody(map))
        return@callRequest handleResponse(res)
    }

    /**
     * 报名车辆检测
     */
    suspend fun signUpVehicleReport(vehicleId: String): NetResult<Any> = callRequest {
        val service = service.create(BaseApi::class.java)
        val map: MutableMap<String, String> = mutableMapOf(
            "vehicleId" to vehicleId
        )
        val res = service.signUpVehicleReport(DecodeMap.getParamMapBody(map))
        return@callRequest handleResponse(res)
    }

    /**
     * Unlike the other calls, this request carries the price, an operation type, the fixed
     * clictType and the login token.
     */
    suspend fun offerPhaseCar(
        vehicleId: String,
        optType: String,
        offerPrice: String
    ): NetResult<OfferSucBean> = callRequest {
        val service = service.create(BaseApi::class.java)
        val map: MutableMap<String, String> = mutableMapOf(
            "vehicleId" to vehicleId,
            "optType" to optType,
            "offerPrice" to offerPrice,
            "clictType" to "android",
            "loginToken" to Api.getLoginToken()
        )
        // The plain map is passed straight to futureOffer, without going through
        // DecodeMap.getParamMapBody.
        val res = service.futureOffer(map)
        return@callRequest handleResponse(res)
    }


}
