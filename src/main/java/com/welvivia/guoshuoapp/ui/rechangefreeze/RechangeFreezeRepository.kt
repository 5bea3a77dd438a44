/*
 * Builds the requests behind the recharge-freeze model. Each method gets a BaseApi from the
 * RetrofitClient, wraps its parameters with DecodeMap.getParamMapBody and sends them. The info and
 * balance-payment calls go through callRequest and handleResponse and return a NetResult. The bail
 * payment uses callPayRequest and handlePayResponse and returns a PayResultBean.
 */
package com.welvivia.guoshuoapp.ui.rechangefreeze

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.FreezeInfo
import com.welvivia.guoshuoapp.model.bean.PayResultBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class RechangeFreezeRepository(val service: RetrofitClient) : BaseRepository() {

    suspend fun rfInfoData(ruleId: Int): NetResult<FreezeInfo> =
        callRequest {
            service.create(BaseApi::class.java).contractPrepayPage(
                DecodeMap.getParamMapBody(
                    mutableMapOf(
                        "ruleId" to ruleId
                    )
                )
            ).handleResponse()
        }

    suspend fun payContract(map: MutableMap<String, Any>): PayResultBean {
        val customerId = Api.getInstance().strUID
        // This writes into the caller's map, so the map keeps customerId afterwards and any
        // customerId already in it is overwritten.
        map["customerId"] = customerId
        // Returns the bean itself rather than a NetResult, so the model reads its ok field to
        // decide success.
        return callPayRequest {
            val api = service.create(BaseApi::class.java)
            val body = DecodeMap.getParamMapBody(
                map
            )
            api.payContractBail(
                body
            ).handlePayResponse()
        }
    }

    suspend fun payByBalance(map: MutableMap<String, Any>): NetResult<Any> {
        val customerId = Api.getInstance().strUID
        // This inserts customerId into the caller's map in place, the same way payContract does.
        map["customerId"] = customerId
        return callRequest {
            service.create(BaseApi::class.java).freezeReContractMargin(
                DecodeMap.getParamMapBody(
                    map
                )
            ).handleResponse()
        }
    }
}
