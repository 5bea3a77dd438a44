/*
 * Fetches the countdown bid list: it creates a BaseApi from the Retrofit client, turns the
 * parameter map into a request body through DecodeMap, calls the endpoint, and relies on
 * callRequest and handleResponse from BaseRepository to shape the outcome into a NetResult.
 */
package com.welvivia.guoshuoapp.ui.countdownlist

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.CarInfoList
import com.welvivia.guoshuoapp.ui.DecodeMap

class CountDownListRepository (
    val service: RetrofitClient,
) : BaseRepository() {

    suspend fun getCoundownList(params: Map<String, @JvmSuppressWildcards Any?>): NetResult<CarInfoList> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            val body = DecodeMap.getParamMapBody(params)
            val model = api.countdownBidList(body)
            handleResponse(model)
        }
    }
}
