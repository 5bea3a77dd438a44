/*
 * Wraps four subscription endpoints of BaseApi as suspend calls: each method packs its parameters
 * into a request body with DecodeMap.getParamMapBody, calls the endpoint, passes the reply through
 * handleResponse and lets callRequest turn the outcome into a NetResult.
 */
package com.welvivia.guoshuoapp.ui.subscription

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.SubcribeBean
import com.welvivia.guoshuoapp.model.bean.SubscribeBranch
import com.welvivia.guoshuoapp.ui.DecodeMap

/**
 * Each method asks the RetrofitClient for a BaseApi instance inside its own call.
 */
class SubscriptionRepository(val service: RetrofitClient) : BaseRepository() {

    /**
     * Sends an empty parameter map, so only what getParamMapBody adds reaches the body.
     */
    suspend fun getMySubscription(): NetResult<SubcribeBean> =
        callRequest {
            service.create(BaseApi::class.java).mySubsription(DecodeMap.getParamMapBody(mutableMapOf()))
                .handleResponse()
        }

    /**
     * ids is sent as one string under the key ids, the same form addMySubscription uses.
     */
    suspend fun deleMySubscription(ids: String): NetResult<Any> =
        callRequest {
            service.create(BaseApi::class.java).delMySubsription(DecodeMap.getParamMapBody(mutableMapOf("ids" to ids)))
                .handleResponse()
        }

    suspend fun addMySubscription(ids: String): NetResult<Any> =
        callRequest {
            service.create(BaseApi::class.java).addSubscribe(DecodeMap.getParamMapBody(mutableMapOf("ids" to ids)))
                .handleResponse()
        }


    suspend fun getSubscriptionBranch(): NetResult<SubscribeBranch> =
        callRequest {
            service.create(BaseApi::class.java).subscribeList(DecodeMap.getParamMapBody(mutableMapOf())).handleResponse()
        }


}
