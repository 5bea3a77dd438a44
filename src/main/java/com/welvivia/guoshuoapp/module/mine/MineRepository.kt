/*
 * Wraps two backend requests. Each one builds a BaseApi service from the RetrofitClient and sends
 * an empty parameter map through DecodeMap.getParamMapBody. The reply passes through
 * handleResponse inside callRequest, so callers get a NetResult instead of a raw response.
 */
package com.welvivia.guoshuoapp.module.mine

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.ContractFlag
import com.welvivia.guoshuoapp.ui.DecodeMap

class MineRepository(val service: RetrofitClient) : BaseRepository() {
    /**
     * Typed as NetResult<Any>, so MineModel must convert the payload to CurrUserData itself.
     */
    suspend fun getMineInfo(): NetResult<Any> = callRequest {
        handleResponse(
            service.create(BaseApi::class.java)
                .mineUserData(
                    DecodeMap.getParamMapBody(
                        mutableMapOf(
                        )
                    )
                )
        )
    }

    /**
     * Typed as NetResult<ContractFlag>, so the caller can use the data directly.
     */
    suspend fun getVipState(): NetResult<ContractFlag> = callRequest {
        handleResponse(
            service.create(BaseApi::class.java)
                .judgeContract(
                    DecodeMap.getParamMapBody(
                        mutableMapOf(
                        )
                    )
                )
        )
    }
}
