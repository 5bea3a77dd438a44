/*
 * Fetches auction data over the network for the auction screens. All four methods follow the same
 * path inside callRequest: build the BaseApi service from the injected RetrofitClient, turn the
 * parameters into a request body with DecodeMap.getParamMapBody, call one endpoint, and pass its
 * reply to handleResponse to get a NetResult. The methods are suspend functions and share no state
 * beyond the client.
 */
package com.welvivia.guoshuoapp.ui.Auction

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.AuctionCarBean
import com.welvivia.guoshuoapp.model.bean.AuctionGroupInfo
import com.welvivia.guoshuoapp.model.bean.AuctionOut
import com.welvivia.guoshuoapp.model.bean.AuctionYNBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class AuctionRepository (val service: RetrofitClient) : BaseRepository(){

    suspend fun getAuctionList(page:String,title:String) : NetResult<AuctionOut> {
        return callRequest {
            // The API service is created anew on every call rather than kept in a field.
            val api = service.create(BaseApi::class.java)
            // The page and search title are sent under the keys "current" and "name"; the other
            // three methods pass the caller's map through as given.
            val paramMapBody = DecodeMap.getParamMapBody(mutableMapOf("current" to page,"name" to title))
            val model = api.auctionGroupList(paramMapBody)
            handleResponse(model)
        }
    }

    suspend fun groupVehicleQuery(params: Map<String, Any>): NetResult<List<AuctionCarBean>> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            val paramMapBody = DecodeMap.getParamMapBody(params)
            val model = api.groupVehicleQuery(paramMapBody)
            handleResponse(model)
        }
    }

    suspend fun getGroup(params: Map<String, Any>): NetResult<AuctionGroupInfo> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            val paramMapBody = DecodeMap.getParamMapBody(params)
            val model = api.getGroup(paramMapBody)
            handleResponse(model)
        }
    }

    suspend fun remindGroupVehicle(params: Map<String, Any>): NetResult<AuctionYNBean> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            val paramMapBody = DecodeMap.getParamMapBody(params)
            val model = api.remindGroupVehicle(paramMapBody)
            handleResponse(model)
        }
    }

}
