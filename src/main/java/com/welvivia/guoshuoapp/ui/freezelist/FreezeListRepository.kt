/*
 * Builds the paged request for freezeAndThawRecords and returns its outcome as a NetResult, with
 * callRequest and handleResponse wrapping the call.
 */
package com.welvivia.guoshuoapp.ui.freezelist

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.CarDefiniteBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class FreezeListRepository(val service: RetrofitClient) : BaseRepository() {

    suspend fun freezeAndThawRecords(pageIdx: Int, checkType: Int): NetResult<List<CarDefiniteBean.DataBean>> = callRequest {
        var api = service.create(BaseApi::class.java)
        // Server parameter names are pageNow and checkType; the map holds nullable Any values
        // because that is what DecodeMap takes.
        val param: MutableMap<String, Any?> = mutableMapOf<String, Any?>(
            "pageNow" to pageIdx,
            "checkType" to checkType

        )
        // The parameter map is turned into the request body here before it is sent.
        val body = DecodeMap.getParamMapBody(param)

        handleResponse(api.freezeAndThawRecords(body))
    }


}
