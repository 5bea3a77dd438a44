/*
 * Sends margin-contract payment requests through a BaseApi service built from the injected
 * RetrofitClient, one network call per suspend method. The payment methods first add the login
 * token and deviceType 1 to the caller's map or part list, changing it in place. They then run the
 * call through the BaseRepository wrappers. payContract uses the pay-specific wrappers and returns
 * a PayResultBean; the others return a NetResult.
 */
package com.welvivia.guoshuoapp.ui.payfixemargin

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.FixeMarginBean
import com.welvivia.guoshuoapp.model.bean.PayResultBean
import com.welvivia.guoshuoapp.ui.DecodeMap
import okhttp3.MultipartBody

class PayFixeMargnRepository  constructor(val service: RetrofitClient) : BaseRepository() {

    suspend fun payContract(map : MutableMap<String, Any>) : PayResultBean {
        val loginToken = Api.getLoginToken()
        map["loginToken"] = loginToken
        map["deviceType"] = 1
        return callPayRequest {
            handlePayResponse(
                service.create(BaseApi::class.java)
                    .bailUpToPayContract(DecodeMap.getParamMapBody(map))
            )
        }
    }

    /**
     * Unlike the payment calls, this sends the caller's params without adding a login token or
     * deviceType.
     */
    suspend fun rfInfoData(params : MutableMap<String, Any>) : NetResult<FixeMarginBean> {
        return callRequest {
            handleResponse(
                service.create(BaseApi::class.java)
                    .contractCashPagee(DecodeMap.getParamMapBody(params))
            )
        }
    }

    /**
     * The map is sent as is, not through DecodeMap.getParamMapBody as payContract does.
     */
    suspend fun payByBalance(map : MutableMap<String, Any>) : NetResult<Any> {
        val loginToken = Api.getLoginToken()
        map["loginToken"] = loginToken
        map["deviceType"] = 1
        return callRequest {
            handleResponse(
                service.create(BaseApi::class.java)
                    .bailUpToPayBalance(map)
            )
        }
    }

    /**
     * The token and deviceType go as multipart form fields, with deviceType as the string 1.
     */
    suspend fun addFreezePay(list: MutableList<MultipartBody.Part>) : NetResult<Any> {
        list.add(MultipartBody.Part.createFormData("loginToken", Api.getLoginToken()))
        list.add(MultipartBody.Part.createFormData("deviceType", "1"))
        return callRequest {
            handleResponse(
                service.create(BaseApi::class.java)
                    .offlinePayContract(list)
            )
        }
    }

}
