/*
 * Wraps two repair endpoints of BaseApi: each call creates the service, encodes its parameter map
 * with DecodeMap and passes the response to handleResponse inside callRequest.
 */
package com.welvivia.guoshuoapp.ui.repaircar

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.ui.DecodeMap

class RepairCarRepository(val service: RetrofitClient) : BaseRepository() {

    suspend fun getRepairCarInfo(vehicleId: String) = callRequest {
        val mService = service.create(BaseApi::class.java)
        val parans = mutableMapOf<String, Any>("vehicleId" to vehicleId)
        val body = DecodeMap.getParamMapBody(parans)
        val response = mService.repairVehicleInfo(body)
        handleResponse(response)
    }

    /**
     * The caller's map is sent as given, with no fields added here, unlike getRepairCarInfo, which
     * builds a map holding only vehicleId.
     */
    suspend fun applyRepairVehicle(parans: Map<String, Any>) = callRequest {
        val mService = service.create(BaseApi::class.java)
        val body = DecodeMap.getParamMapBody(parans)
        val response = mService.applyRepairVehicle(body)
        handleResponse(response)
    }
}
