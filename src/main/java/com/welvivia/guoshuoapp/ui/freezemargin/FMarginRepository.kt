/*
 * Fetches one page of frozen-margin records: it puts only pageNow into a parameter map, encodes it
 * with DecodeMap.getParamMapBody, posts it through BaseApi.freezePage, and lets callRequest and
 * handleResponse turn the reply or failure into a NetResult.
 */
package com.welvivia.guoshuoapp.ui.freezemargin

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.FreezeMaginBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class FMarginRepository(val service: RetrofitClient):BaseRepository() {

    suspend fun   getFreezeListData(pageNow:Int): NetResult<FreezeMaginBean> {
        return callRequest(
            call = {
                val create = service.create(BaseApi::class.java)
                val params:MutableMap<String,Any> = mutableMapOf()
                params["pageNow"] = pageNow
                val paramMapBody = DecodeMap.getParamMapBody(params)
                val freezePage = create.freezePage(paramMapBody)
                handleResponse(freezePage)
            }
        )
    }
}
