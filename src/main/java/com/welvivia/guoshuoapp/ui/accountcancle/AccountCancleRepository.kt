/*
 * Wraps three account-cancellation endpoints of BaseApi, each as a suspend call run through
 * callRequest, whose result the model matches as a NetResult. Every call builds its parameter body
 * with DecodeMap.getParamMapBody before the request.
 */
package com.welvivia.guoshuoapp.ui.accountcancle

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.ui.DecodeMap

class AccountCancleRepository(val service:RetrofitClient):BaseRepository() {
    suspend fun cancleAccount() = callRequest {
        // A BaseApi proxy is created from the client on each call rather than held in a field.
        val create = service.create(BaseApi::class.java)
        create.applyAncelAccount(DecodeMap.getParamMapBody(mutableMapOf())).handleResponse()
    }

    suspend fun sendSms() = callRequest {
        val create = service.create(BaseApi::class.java)
        create.sendCancelSmsCode(DecodeMap.getParamMapBody(mutableMapOf())).handleResponse()
    }

    suspend fun authCode(code:String) = callRequest {
        val create = service.create(BaseApi::class.java)
        val map = mutableMapOf<String,String>("smsCode" to code)
        create.cancelAccount(DecodeMap.getParamMapBody(map)).handleResponse()
    }
}
