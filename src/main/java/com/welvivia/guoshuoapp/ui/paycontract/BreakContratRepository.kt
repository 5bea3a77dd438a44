/*
 * Fetches fine data from BaseApi: a page of paid fine records, the detail of one record, and the
 * current unpaid-fine summary. Each method creates the API from the shared RetrofitClient and
 * fills a parameter map. It passes the map through DecodeMap.getParamMapBody, calls the endpoint,
 * and hands the response to handleResponse inside callRequest, which gives back the NetResult.
 */
package com.welvivia.guoshuoapp.ui.paycontract

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.FineDetailBean
import com.welvivia.guoshuoapp.model.bean.FineRecordBean
import com.welvivia.guoshuoapp.model.bean.UnPaidFineBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class BreakContratRepository(val service:RetrofitClient):BaseRepository(){


    /**
     * The page size is fixed at 10, so pageIdex only chooses which block of at most ten records
     * comes back.
     */
    suspend fun getRecordList(pageIdex:Int): NetResult<List<FineRecordBean>>{
        return  callRequest {
            val baseservice = service.create(BaseApi::class.java)
            val requestParams: MutableMap<String, Any> = mutableMapOf()
            requestParams["pageNo"] = pageIdex
            requestParams["pageSize"] = 10
            val reqParams = DecodeMap.getParamMapBody(requestParams)
            // The request goes to payedRecords, so this list holds paid records only.
            handleResponse(baseservice.payedRecords(reqParams))
        }
    }

    suspend fun getRecordDetail(recordId:String): NetResult<FineDetailBean>{
        return  callRequest {
            val baseservice = service.create(BaseApi::class.java)
            val requestParams: MutableMap<String, Any> = mutableMapOf()
            // recordId is sent as given; an empty id is not checked here.
            requestParams["recordId"] = recordId
            val reqParams = DecodeMap.getParamMapBody(requestParams)
            handleResponse(baseservice.payedFineRecordDetail(reqParams))
        }
    }

    suspend fun getFineUnPaidDetail(): NetResult<UnPaidFineBean>{
        return callRequest {
            val baseservice = service.create(BaseApi::class.java)
            // An empty map still goes through getParamMapBody, so this request carries the same
            // kind of body as the others.
            val reqParams = DecodeMap.getParamMapBody(mutableMapOf())
            handleResponse(baseservice.unpaidFine(reqParams))
        }

    }

}
