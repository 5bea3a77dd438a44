/*
 * Sends an order number to BaseApi's name-verification callback endpoint.
 * DecodeMap.getParamMapBody turns the parameter map into a request body, and callRequest wraps the
 * handled response into a NetResult for FacialModel.
 */
package com.welvivia.guoshuoapp.ui.facialrecognition

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.IndentSuccessBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class FacialRepository constructor(
    val service: RetrofitClient
) : BaseRepository() {

    //认证结果回调
    suspend fun nameVerificationCallback(orderNo: String): NetResult<IndentSuccessBean> {
        return callRequest {
            service.create(BaseApi::class.java)
                .nameVerificationCallback(DecodeMap.getParamMapBody(mutableMapOf("orderNo" to orderNo)))
                .handleResponse()
        }
    }
}
