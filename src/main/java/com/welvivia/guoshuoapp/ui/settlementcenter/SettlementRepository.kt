/*
 * Builds the settlement API calls. Each call creates a BaseApi service from the RetrofitClient,
 * wraps contractId into a request body through DecodeMap.getParamMapBody and sends it.
 * handleResponse then turns the reply into a NetResult, inside callRequest.
 */
package com.welvivia.guoshuoapp.ui.settlementcenter

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.AccountingBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class SettlementRepository(val service: RetrofitClient) : BaseRepository() {

    suspend fun getSettlePage(contractId: String?): NetResult<AccountingBean?> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            // contractId is the only parameter, and a null id is passed on as a null map value.
            val paramMapBody = DecodeMap.getParamMapBody(mutableMapOf("contractId" to contractId))
            val model = api.settlePage(paramMapBody)
            // The block's last expression is what callRequest wraps and returns to the view model.
            handleResponse(model)
        }
    }

    suspend fun reContractBailOptions(
        contractId: String?,
       ): NetResult<Any?> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            val paramMapBody = DecodeMap.getParamMapBody(mutableMapOf("contractId" to contractId))
            val model = api.reContractBailOptions(paramMapBody)
            handleResponse(model)
        }
    }
}
