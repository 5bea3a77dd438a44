/*
 * Wraps the follow-related BaseApi endpoints as suspend calls, so callers must run inside a
 * coroutine. Each method builds a request body from a small map via DecodeMap.getParamMapBody and
 * calls the endpoint on a BaseApi created from service. It then passes the reply through
 * handleResponse and runs it all inside callRequest, returning the NetResult. The page key differs
 * by endpoint: remindList and auctionIngList send "current", while getMyFutureList sends
 * "pageNow".
 */
package com.welvivia.guoshuoapp.ui.follow

import com.google.gson.JsonObject
import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.FollowBean
import com.welvivia.guoshuoapp.model.bean.FollowPeriod
import com.welvivia.guoshuoapp.ui.DecodeMap

class FollowRepository(val service: RetrofitClient) : BaseRepository() {
    suspend fun remindList(page: String): NetResult<List<FollowBean>> {
        return callRequest {
            service.create(BaseApi::class.java).remindList(DecodeMap.getParamMapBody(mutableMapOf("current" to page)))
                    .handleResponse()
        }
    }

    suspend fun auctionIngList(page: String): NetResult<List<FollowBean>> {
        return callRequest {
            service.create(BaseApi::class.java).auctionIngList(DecodeMap.getParamMapBody(mutableMapOf("current" to page)))
                    .handleResponse()
        }
    }

    suspend fun vehicleFollow(vehicleId: String): NetResult<String> {
        return callRequest {
            service.create(BaseApi::class.java).vehicleFollow(DecodeMap.getParamMapBody(mutableMapOf("vehicleId" to vehicleId))).handleResponse()
        }
    }

    /**
     * Unlike vehicleFollow, this also sends groupId and returns a raw JsonObject, so any parsing
     * is left to the caller.
     */
    suspend fun auctionFollow(vehicleId: String,groupID: String): NetResult<JsonObject> {
        return callRequest {
            service.create(BaseApi::class.java).auctionFollow(DecodeMap.getParamMapBody(mutableMapOf("vehicleId" to vehicleId,"groupId" to groupID))).handleResponse()
        }
    }

    /**
     * 获取我的预期车列表
     */
    suspend fun getMyFutureList(page: String): NetResult<List<FollowPeriod>> {
        return callRequest {
            service.create(BaseApi::class.java).getMyFutureList(DecodeMap.getParamMapBody(mutableMapOf("pageNow" to page))).handleResponse()
        }
    }
}
