/*
 * Fetches the user's car lists from four different endpoints, one page at a time, and returns each
 * as a NetResult holding a list of MyCarListBean. Every method takes the same path inside
 * callRequest: it builds a BaseApi proxy from the shared RetrofitClient and puts the page number
 * and a fixed page size into a map. DecodeMap turns that map into the request body, and the
 * response goes to handleResponse. The methods keep no state of their own beyond the injected
 * client, so they can be called in any order.
 */
package com.welvivia.guoshuoapp.ui.mycar

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.MyCarListBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class MyCarRepository constructor(val service: RetrofitClient): BaseRepository() {

    /**
     * 获取我的所有车源列表
     */
    suspend fun getAllCarList(pageNo:Int):NetResult<List<MyCarListBean>>{
        return callRequest {
            val car = service.create<BaseApi>(BaseApi::class.java)
            // Page size is fixed at 10 for all four lists, so each load-more adds at most ten
            // rows; changing it here changes paging for every screen using this repository.
            val map: MutableMap<String, Any?> = mutableMapOf("pageNo" to pageNo, "pageSize" to 10)
            val body = DecodeMap.getParamMapBody(map)
            // The four methods differ only in the endpoint they call: getAllCattransfered here,
            // then beTransfer, bePick and transfered below.
            val responseDto=car.getAllCattransfered(body)
            handleResponse(responseDto)
        }
    }

    /**
     * 待维护车辆
     */
    suspend fun getMaintenceCarList(pageNo:Int):NetResult<List<MyCarListBean>>{
        return callRequest {
            val car = service.create<BaseApi>(BaseApi::class.java)
            val map: MutableMap<String, Any?> = mutableMapOf("pageNo" to pageNo, "pageSize" to 10)
            val request= DecodeMap.getParamMapBody(map)
            val response=car.beTransfer(request)
            handleResponse(response)
        }
    }

    /**
     * 中标
     */
    suspend fun getWinning(pageNo:Int):NetResult<List<MyCarListBean>>{
        return callRequest {
            val car = service.create<BaseApi>(BaseApi::class.java)
            val map: MutableMap<String, Any?> = mutableMapOf("pageNo" to pageNo, "pageSize" to 10)
            val request= DecodeMap.getParamMapBody(map)
            val response=car.bePick(request)
            handleResponse(response)
        }
    }

    /**
     * 已完成列表
     */
    suspend fun getCompletedList(pageNo:Int):NetResult<List<MyCarListBean>>{
        return callRequest {
            val car = service.create<BaseApi>(BaseApi::class.java)
            val map: MutableMap<String, Any?> = mutableMapOf("pageNo" to pageNo, "pageSize" to 10)
            val request= DecodeMap.getParamMapBody(map)
            val response=car.transfered(request)
            handleResponse(response)
        }
    }

}
