/*
 * Builds the request body from the query text and page index, sends it through the API's
 * searchVehicle call, and wraps the outcome in a NetResult using callRequest and handleResponse
 * from BaseRepository.
 */
package com.welvivia.guoshuoapp.module.search

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.SearchHomeBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class SearchRepository(val service: RetrofitClient) : BaseRepository() {


    suspend fun searchHomeList(content:String,pageIndex:Int) : NetResult<List<SearchHomeBean>>{

        return callRequest {
            val api = service.create(BaseApi::class.java)

            // The query text goes under "search" and the page index under "current", and the map
            // passes through DecodeMap.getParamMapBody before it is sent.
            val map = DecodeMap.getParamMapBody(mutableMapOf(
                "search" to content,
                "current" to pageIndex))

            handleResponse(api.searchVehicle(map))
        }

    }

}
