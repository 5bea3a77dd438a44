/*
 * Builds the recharge parameter map, turns it into a request body with DecodeMap and sends it
 * through the BaseApi service, with callPayRequest and handlePayResponse wrapping the call and its
 * response.
 */
package com.welvivia.guoshuoapp.ui.rechangemargin

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.ui.DecodeMap

class RechangeRepository(val service: RetrofitClient) : BaseRepository() {

    suspend fun rechangePay(payType: Int, amount: Int) = callPayRequest {
        val mService = service.create(BaseApi::class.java)
        // customerId is read from the stored user info on every call, and pageFrom is always sent
        // as 0.
        val parans = mutableMapOf<String, Any>(
            "payType" to payType,
            "payAmount" to amount,
            "customerId" to Api.getSpUserInfo().id,
            "pageFrom" to 0
        )
        val body = DecodeMap.getParamMapBody(parans)
        val response = mService.rechangePay(body)
        handlePayResponse(response)
    }
}
