/*
 * Gives the period-car screen suspend calls for the period list, the banners and the report list.
 * Each call builds BaseApi from the shared RetrofitClient. It hands the raw response to
 * handleResponse inside callRequest and returns the NetResult that comes back. These calls must be
 * made from a coroutine.
 */
package com.welvivia.guoshuoapp.ui.periodcar

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.HomeBannerBean
import com.welvivia.guoshuoapp.model.bean.HomePeriodList
import com.welvivia.guoshuoapp.model.bean.PeriodReport
import com.welvivia.guoshuoapp.ui.DecodeMap

class PeriodCarRepository(val service: RetrofitClient) : BaseRepository() {

    suspend fun getPeriodCarList(params: Map<String, Any>): NetResult<List<HomePeriodList>> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            // The plain parameter map is turned into the request body form that BaseApi expects
            // before it is sent.
            val paramMapBody = DecodeMap.getParamMapBody(params)
            val model = api.periodcarList(paramMapBody)
            handleResponse(model)
        }
    }

    /**
     * This call takes no parameters, so it skips the DecodeMap body conversion used by the other
     * two calls.
     */
    suspend fun getBanner(): NetResult<List<HomeBannerBean>> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            val model = api.periodBanners()
            handleResponse(model)
        }
    }

    suspend fun getReportList(params: Map<String, Any>): NetResult<List<PeriodReport>> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            val paramMapBody = DecodeMap.getParamMapBody(params)
            val model = api.getReportList(paramMapBody)
            handleResponse(model)
        }
    }
}
