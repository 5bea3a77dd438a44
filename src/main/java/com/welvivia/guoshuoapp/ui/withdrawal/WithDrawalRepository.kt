/*
 * Wraps four BaseApi endpoints, all built the same way. Each one creates the API proxy from the
 * RetrofitClient, builds a parameter body with DecodeMap.getParamMapBody, calls the endpoint and
 * converts the response with handleResponse inside callRequest, yielding a NetResult. All but
 * toWithDrawal start from an empty map, so only the withdrawal submission carries caller-supplied
 * fields.
 */
package com.welvivia.guoshuoapp.ui.withdrawal

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.WihtDrawInfo
import com.welvivia.guoshuoapp.ui.DecodeMap

class WithDrawalRepository(val service: RetrofitClient) : BaseRepository() {

    suspend fun cashoutAmountPage(): NetResult<String> = callRequest {
        // The proxy is created on every call rather than held in a field.
        val api = service.create(BaseApi::class.java)
        val map = DecodeMap.getParamMapBody(mutableMapOf())
        handleResponse(api.cashoutAmountPage(map))
    }

    suspend fun getWithdrawalInfo(): NetResult<WihtDrawInfo> = callRequest {
        val api = service.create(BaseApi::class.java)
        val map = DecodeMap.getParamMapBody(mutableMapOf())
        handleResponse(api.cashoutPage(map))
    }

    suspend fun toWithDrawal(map: MutableMap<String, Any>): NetResult<Any> = callRequest {
        val api = service.create(BaseApi::class.java)
        // Whatever getParamMapBody builds from the caller's fields is what cashDeposit receives.
        val newMap = DecodeMap.getParamMapBody(map)
        handleResponse(api.cashDeposit(newMap))
    }

    /**
     * Typed Any because WithDrawalModel reads only the message of the result.
     */
    suspend fun getverCode(): NetResult<Any> = callRequest {
        val api = service.create(BaseApi::class.java)
        val map = DecodeMap.getParamMapBody(mutableMapOf())
        handleResponse(api.withdrawalVarCode(map))
    }
}
