/*
 * Sends the payment requests. Each method creates a BaseApi from the Retrofit client, wraps its
 * parameters with DecodeMap.getParamMapBody and calls one endpoint inside a BaseRepository
 * wrapper. payCashierInfo and payByBalance use callRequest and handleResponse and return a
 * NetResult. payContratOnLine uses callPayRequest and handlePayResponse and returns a
 * PayResultBean directly, so the view model checks its ok field itself.
 */
package com.welvivia.guoshuoapp.ui.payforcontrat

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.FinePayBean
import com.welvivia.guoshuoapp.model.bean.PayResultBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class PayContratRepository(val service: RetrofitClient) : BaseRepository(){
    suspend fun payCashierInfo(recordIds: String): NetResult<FinePayBean> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            // The record IDs arrive as one string and are sent unchanged under the single key
            // "recordIds".
            val map = mutableMapOf<String, Any>().apply {
                put("recordIds", recordIds)
            }
            val mapBody = DecodeMap.getParamMapBody(map)
            val model = api.finePayCashier(mapBody)
            handleResponse(model)
        }
    }

    suspend fun payByBalance(map: Map<String, Any>): NetResult<Any> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            val mapBody = DecodeMap.getParamMapBody(map)
            val model = api.useBalancePay(mapBody)
            handleResponse(model)
        }
    }

    suspend fun payContratOnLine(map: Map<String, Any>): PayResultBean{
        return callPayRequest {
            val api = service.create(BaseApi::class.java)
            val mapBody = DecodeMap.getParamMapBody(map)
            val bean = api.payBreakAmountOnline(mapBody)
            handlePayResponse(bean)
        }
    }
}
