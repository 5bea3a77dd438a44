/*
 * Sends a password change request: the old password and the new password entered twice go into one
 * parameter map, which is converted to a request body and posted through modPassword, with the
 * outcome returned as a NetResult.
 */
package com.welvivia.guoshuoapp.ui.alterpswd

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.ui.DecodeMap

class AlterPswdRepository(val service: RetrofitClient) : BaseRepository() {

    suspend fun alterLoginPswd(oldPassword:String,password:String,twoPassword:String): NetResult<Any> {
        // The block's last expression, the value of handleResponse, becomes the result that
        // callRequest receives.
        return callRequest {
            var api = service.create(BaseApi::class.java)
            var paramMapBody =
                DecodeMap.getParamMapBody(
                    mutableMapOf<String, Any>("oldPassword" to oldPassword,"password" to password,"twoPassword" to twoPassword))
            var model = api.modPassword(paramMapBody)
            handleResponse(model)
        }
    }

}
