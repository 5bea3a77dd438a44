/*
 * Builds a body holding the page number under "pageNow" with DecodeMap.getParamMapBody, then calls
 * BaseApi.getMyFutureList. handleResponse and callRequest turn the reply into a NetResult list for
 * the model.
 */
package com.welvivia.guoshuoapp.ui.myphasecar

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.FollowPeriod
import com.welvivia.guoshuoapp.ui.DecodeMap

class MyPhaseCarRepository(val service: RetrofitClient) : BaseRepository() {
    suspend fun getMyFutureList(page: Int): NetResult<List<FollowPeriod>> {
        return callRequest {
            // A fresh BaseApi instance is asked from the RetrofitClient on each call.
            service.create(BaseApi::class.java).getMyFutureList(
                DecodeMap.getParamMapBody(
                    mutableMapOf<String, Any>(
                        "pageNow" to page
                    )
                )
            ).handleResponse()
        }
    }
}
