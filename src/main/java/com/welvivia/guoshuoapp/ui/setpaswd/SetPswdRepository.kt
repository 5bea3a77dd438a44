/*
 * Sends password-registration and current-user requests through BaseApi, building each body from a
 * parameter map with DecodeMap.getParamMapBody and running each call in callRequest so it returns
 * a NetResult.
 */
package com.welvivia.guoshuoapp.ui.setpaswd

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.UserInfo
import com.welvivia.guoshuoapp.model.resp.LoginResp
import com.welvivia.guoshuoapp.ui.DecodeMap

class SetPswdRepository(val service: RetrofitClient) : BaseRepository() {


    /**
     * Suspends until the request finishes, sending the phone under "phone" and the password under
     * "passwd"; handleResponse runs inside callRequest.
     */
    suspend fun setpassword(pwd: String, phoneNumber: String): NetResult<LoginResp> {
        return callRequest {
            // service.create is called on every request, so the repository keeps no API object
            // between calls.
            service.create(BaseApi::class.java)
                .registByPswd(
                    DecodeMap.getParamMapBody(
                        mutableMapOf(
                            "phone" to phoneNumber,
                            "passwd" to pwd
                        )
                    )
                ).handleResponse()
        }
    }


    /**
     * The body is built from an empty map, so no caller data is sent.
     */
    suspend fun currUserInfop(): NetResult<UserInfo> {
        return callRequest {
            service.create(BaseApi::class.java)
                .currUserInfop(
                    DecodeMap.getParamMapBody(
                        mutableMapOf()
                    )
                ).handleResponse()
        }
    }
}
