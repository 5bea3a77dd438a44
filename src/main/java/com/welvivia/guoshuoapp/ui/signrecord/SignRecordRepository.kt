/*
 * Issues the two sign-record network requests for SignRecordModel. Each one builds a one-entry
 * parameter map, converts it with DecodeMap.getParamMapBody and calls the matching BaseApi
 * endpoint. The response then goes through handleResponse inside callRequest, which yields the
 * NetResult the model branches on.
 */
package com.welvivia.guoshuoapp.ui.signrecord

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.SignRecordListBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class SignRecordRepository(val service: RetrofitClient) : BaseRepository() {


    suspend fun contractBailRecords(pageIndex:Int) :NetResult<List<SignRecordListBean>> {
        return callRequest {
            // A new BaseApi instance is created from service on every call. The page number is
            // sent under the key pageNo.
            val api = service.create(BaseApi::class.java)
            val bodyParams = mutableMapOf<String, Any?>()
            bodyParams["pageNo"]= pageIndex
            handleResponse(api.contractBailRecordsNew(DecodeMap.getParamMapBody(bodyParams)))
        }
    }

    /**
     * 获取签约链接
     */
    suspend fun getSignLink(contractId:String) :NetResult<String> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            val bodyParams = mutableMapOf<String, Any?>()
            bodyParams["contractId"]=contractId
            handleResponse(api.signCoopConContract(DecodeMap.getParamMapBody(bodyParams)))
        }
    }

}
