/*
 * Wraps the car-finding network calls so that each suspend method returns a NetResult. Each method
 * builds a BaseApi proxy from the injected RetrofitClient, calls one endpoint, passes the reply
 * through handleResponse and runs it all inside callRequest. The list, select and brand calls send
 * the "Android" platform string, the device id and the login token as separate arguments. The
 * delete, region and add calls instead pack their values into a map and turn it into a request
 * body with DecodeMap.getParamMapBody. The only state is the service, so the calls can be made in
 * any order.
 */
package com.welvivia.guoshuoapp.ui.findcar

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.AllTypes
import com.welvivia.guoshuoapp.model.bean.BranchBean
import com.welvivia.guoshuoapp.model.bean.ListBean
import com.welvivia.guoshuoapp.model.bean.RecordsBean
import com.welvivia.guoshuoapp.model.bean.RegionBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class FindCarRepositoty(val service: RetrofitClient) : BaseRepository() {
    /**
     * pageIndex is forwarded unchanged, so paging starts wherever the caller starts counting.
     */
    suspend fun getFindCarList(pageIndex: Int): NetResult<ListBean<RecordsBean>> = callRequest {
        service.create(BaseApi::class.java)
            .getfindCarList(pageIndex, "Android", DecodeMap.getDeviceId(), Api.getLoginToken())
            .handleResponse()
    }

    suspend fun getFeedBackSelect( ): NetResult<AllTypes> = callRequest {
        service.create(BaseApi::class.java)
            .getFeedBackSelect( "Android", DecodeMap.getDeviceId(), Api.getLoginToken())
            .handleResponse()
    }

    /**
     * No return type is declared, so the result type is whatever callRequest infers from
     * deleCarById.
     */
    suspend fun deleCarById(id:Int) = callRequest {
        val param = mutableMapOf<String, Any>()
        param["id"] = id
        service.create(BaseApi::class.java)
            .deleCarById(DecodeMap.getParamMapBody(param))
            .handleResponse()
    }

    /**
     * The string id is sent under the key "id" to loadAreaByPid.
     */
    suspend fun getLoadAddressById(id: String): NetResult<List<RegionBean>> = callRequest {
        var param = mutableMapOf<String, Any>()
        param["id"] = id
        service.create(BaseApi::class.java)
            .loadAreaByPid(DecodeMap.getParamMapBody(param))
            .handleResponse()
    }

    suspend fun getCarBranchByid(id: String): NetResult<List<BranchBean>> = callRequest {
        service.create(BaseApi::class.java)
            .getAllChildTypes(
                id,
                "Android",
                DecodeMap.getDeviceId(),
                Api.getLoginToken()
            )
            .handleResponse()
    }


    /**
     * Sends the same fixed "1" as getCarBranchByKeywords and gets brand lists grouped under string
     * keys.
     */
    suspend fun getCarBranch(): NetResult<Map<String, List<BranchBean>>> = callRequest {
        service.create(BaseApi::class.java).getAllTypes(
            "1",
            "Android",
            DecodeMap.getDeviceId(),
            Api.getLoginToken()
        ).handleResponse()
    }



    suspend fun getCarBranchByKeywords(keyboard: String): NetResult<List<BranchBean>> = callRequest {
        service.create(BaseApi::class.java)
            .getSearchAllTypes(
                keyboard,
                "1",
                "Android",
                 DecodeMap.getDeviceId(),
                Api.getLoginToken()
            ).handleResponse()
    }


    /**
     * The map may hold null values, and it goes to getParamMapBody unchanged.
     */
    suspend fun addWantFindCar(params: Map<String, Any?>) = callRequest {
        service.create(BaseApi::class.java)
            .addwangfindcar(DecodeMap.getParamMapBody(params))
            .handleResponse()
    }

}
