/*
 * Wraps one call to BaseApi.getNcSmsCode: the phone number, session id, sig and token are packed
 * into a request body, and the response is returned to the caller as a NetResult carrying a
 * CustDownBean.
 */
package com.welvivia.guoshuoapp.ui.bindphone

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.CustDownBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class BindPhoneRepository(val service: RetrofitClient) : BaseRepository() {


    suspend fun sendMsmForCode(
        phoneNumber: String,
        sessionId: String,
        sig: String,
        token: String
    ): NetResult<CustDownBean> {
        return callRequest {
            var api = service.create(BaseApi::class.java)
            // The four values go into one map keyed by the field names the endpoint reads, and
            // DecodeMap.getParamMapBody turns that map into the body p.
            val p = DecodeMap.getParamMapBody(
                mutableMapOf(
                    "phone" to phoneNumber,
                    "sessionId" to sessionId,
                    "sig" to sig,
                    "token" to token
                )
            )
            handleResponse(api.getNcSmsCode(p))
        }
    }

}
