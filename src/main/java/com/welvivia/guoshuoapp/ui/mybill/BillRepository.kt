/*
 * Builds and sends the requests for the bill list and bill detail. Each call creates the BaseApi
 * service, puts its arguments into a map and encodes it with DecodeMap.getParamMapBody. The call
 * runs inside callRequest, with handleResponse turning the reply into a result.
 */
package com.welvivia.guoshuoapp.ui.mybill

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.ui.DecodeMap

class BillRepository(val service: RetrofitClient) : BaseRepository() {


    suspend fun myBillRecordsNew(pageIdx:Int,checkType:Int) = callRequest {
        val api = service.create(BaseApi::class.java)

        val map = mutableMapOf<String,Any>()
        map["checkType"] = checkType
        // The page index is sent under the key pageNow.
        map["pageNow"] = pageIdx

        val requestBody = DecodeMap.getParamMapBody(map)
        handleResponse(api.myBillRecordsNew(requestBody))

    }

    suspend fun getBillDetailById(billId:Int) = callRequest {
        val api = service.create(BaseApi::class.java)

        val map = mutableMapOf<String,Any>()
        // The bill id is sent under the key recordId.
        map["recordId"] = billId

        val requestBody = DecodeMap.getParamMapBody(map)
        handleResponse(api.myBillDetails(requestBody))


    }

}
