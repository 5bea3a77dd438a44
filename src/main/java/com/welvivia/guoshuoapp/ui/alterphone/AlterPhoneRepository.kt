/*
 * Sends the requests for changing the account's phone number. Each suspend method builds a
 * parameter map and passes it through DecodeMap.getParamMapBody. It then calls one BaseApi
 * endpoint and hands the reply to handleResponse, all inside callRequest. The methods share no
 * state apart from the injected RetrofitClient.
 */
package com.welvivia.guoshuoapp.ui.alterphone

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.ui.DecodeMap

class AlterPhoneRepository(val service: RetrofitClient) : BaseRepository() {
    suspend fun sendSms() = callRequest {
        val api = service.create(BaseApi::class.java)
        // No caller input is needed here, but the empty map still goes through getParamMapBody
        // like every other request.
        val paramMap = DecodeMap.getParamMapBody(mutableMapOf())
        handleResponse(api.sendVerOldPhoneSmsCode(paramMap))
    }

    suspend fun sendVerNewPhoneSmsCode(code: String) = callRequest {
        val api = service.create(BaseApi::class.java)
        // The argument named code is sent under the "phone" key, so callers pass the new phone
        // number here.
        val paramMap = DecodeMap.getParamMapBody(mutableMapOf(Pair("phone", code)))
        handleResponse(api.sendVerNewPhoneSmsCode(paramMap))
    }

    suspend fun authCode(code: String) = callRequest {
        val api = service.create(BaseApi::class.java)
        val paramMap = DecodeMap.getParamMapBody(mutableMapOf(Pair("code", code)))
        handleResponse(api.verOldPhoneSmsCode(paramMap))
    }

    suspend fun authNewPhoneCode(token: String, code: String, phoneNum: String) = callRequest {
        val api = service.create(BaseApi::class.java)
        // The new number, its SMS code and the token all travel in one map.
        val paramMap = DecodeMap.getParamMapBody(mutableMapOf(Pair("phone", phoneNum), Pair("code", code), Pair("token", token)))
        handleResponse(api.verNewPhoneSmsCode(paramMap))
    }

    suspend fun authPhoneNumber(phoneNum: String) = callRequest {
        val api = service.create(BaseApi::class.java)
        val paramMap = DecodeMap.getParamMapBody(mutableMapOf(Pair("phone", phoneNum)))
        // The entered number goes to verOldPhone to be checked against the old phone.
        handleResponse(api.verOldPhone(paramMap))
    }
}
