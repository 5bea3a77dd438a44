/*
 * Requests the contract bail list from BaseApi with an empty parameter map passed through
 * DecodeMap.getParamMapBody. callRequest and handleResponse turn the reply into a NetResult.
 */
package com.welvivia.guoshuoapp.ui.rechange

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.InvestBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class InvestRepository(private val service: RetrofitClient) : BaseRepository() {

    /**
     * 获取合同保证金 列表
     */
    suspend fun getContractBail(): NetResult<InvestBean> =

        callRequest {
            // A BaseApi service is created from the client on every call.
            handleResponse(
                service.create(BaseApi::class.java).getContractBail(
                    DecodeMap.getParamMapBody(mutableMapOf())
                )
            )

        }

}
