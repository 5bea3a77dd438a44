/*
 * Turns transfer calls into network requests. Each method creates the BaseApi service from the
 * client and encodes its parameters with DecodeMap.getParamMapBody. It runs the call inside
 * callRequest, which returns the response as a NetResult.
 */
package com.welvivia.guoshuoapp.ui.completedcertis

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.TransferInfoBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class CompletedRepository (val service: RetrofitClient) : BaseRepository() {
    suspend fun applyCompleteTransfer(params: Map<String, Any?>): NetResult<Any> {
        return callRequest {
            service.create(BaseApi::class.java).applyCompleteTransfer(DecodeMap.getParamMapBody(params = params)).handleResponse()
        }
    }

    suspend fun completeTransferInfo(vehicleId: String): NetResult<TransferInfoBean> {
        return callRequest {
            // Wraps the single id in a map so it goes through the same body encoding as
            // applyCompleteTransfer.
            val params: MutableMap<String, Any?> = mutableMapOf()
            params["vehicleId"] = vehicleId
            service.create(BaseApi::class.java).completeTransferInfo(DecodeMap.getParamMapBody(params = params)).handleResponse()
        }
    }
}
