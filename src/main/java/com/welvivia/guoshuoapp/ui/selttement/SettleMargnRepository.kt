/*
 * Builds the two settlement requests against BaseApi. Each method puts its string arguments into a
 * map keyed by server field names and turns it into request content through
 * DecodeMap.getParamMapBody. It then runs the call inside callRequest, where handleResponse shapes
 * the reply into the NetResult that SettleMargnModel matches on.
 */
package com.welvivia.guoshuoapp.ui.selttement

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.PageSettlteBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class SettleMargnRepository(val service: RetrofitClient) : BaseRepository() {

    suspend fun refundMagin(contractId:String,waitSettleAmount:String): NetResult<Any> {
      return  callRequest {
            val api = service.create(BaseApi::class.java)
            // Keys must match the field names the server expects, such as contractId and
            // waitSettleAmount; values are sent exactly as passed in.
            val params:MutableMap<String,String> = mutableMapOf()
            params["contractId"] = contractId
            params["waitSettleAmount"] = waitSettleAmount
            val content = DecodeMap.getParamMapBody(params)
           handleResponse(api.applyRefund(content))
        }
    }

    suspend  fun settlePage(contractId: String): NetResult<PageSettlteBean> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            val params:MutableMap<String,String> = mutableMapOf()
            params["contractId"] = contractId
            val content = DecodeMap.getParamMapBody(params)
            handleResponse(api.bailUpSettlePage(content))
        }
    }



}
