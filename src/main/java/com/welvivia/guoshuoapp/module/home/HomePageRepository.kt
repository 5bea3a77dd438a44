/*
 * Gathers the home screen's network calls. Each suspend method creates a BaseApi service from the
 * injected RetrofitClient, makes one request, converts the reply with handleResponse and runs the
 * whole block through callRequest from BaseRepository. Calls that need a body wrap a parameter map
 * with DecodeMap.getParamMapBody, while the others call endpoints that take no arguments. The
 * class keeps no state besides service, so the methods can be called in any order.
 */
package com.welvivia.guoshuoapp.module.home

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.ui.DecodeMap

class HomePageRepository(val service: RetrofitClient) : BaseRepository() {

    /**
     * 系统消息（第一页）
     */
    suspend fun getSystemMessage(pageIdx: Int) = callRequest {
            // The customer id is read from Api.spUserInfo inside the request block, so it reflects
            // the user stored when the request runs, not when the repository was made.
            service.create(BaseApi::class.java).netMailList(DecodeMap.getParamMapBody(mutableMapOf(
                "pageNow" to "$pageIdx",
                "customerId" to Api.getSpUserInfo().id)))
            .handleResponse()
    }
    /**
     * Banner图
     */
    suspend fun getBanner() = callRequest {
            service.create(BaseApi::class.java).appBanners().handleResponse()
        }
    /**
     * 滚动的文字 banner
     */
    suspend fun getTextBanner() = callRequest {
        service.create(BaseApi::class.java).textBanner1().handleResponse()

    }

    /**
     * 今日拍卖
     */
    suspend fun getTodayAuction() = callRequest {
            // Even with no parameters, the empty map still goes through getParamMapBody, so this
            // request is sent with the same body form as the parameterized ones.
            service.create(BaseApi::class.java)
                .todayAuctionGroup(DecodeMap.getParamMapBody(mutableMapOf()))
            .handleResponse()
    }

    /**
     * 热拍车辆
     */
    suspend fun getHomeHotList() = callRequest {
            service.create(BaseApi::class.java).hotGroupVehicle()
            .handleResponse()
    }


    /**
     * 正在倒计时的车辆
     */
    suspend fun getDwonHotList() = callRequest {
        // A new BaseApi proxy is created on every call here too, since the repository caches none.
        service.create(BaseApi::class.java).countdownList()
            .handleResponse()
    }

    /**
     * 首页随机拍卖列表
     */
    suspend fun getHomeRandomList() = callRequest {
        service.create(BaseApi::class.java).arbitraryAuctionList()
            .handleResponse()
    }



    /**
     * 是否登录
     */
    suspend fun checkLogin() = callRequest {
        service.create(BaseApi::class.java)
            .checkLogin(DecodeMap.getParamMapBody(mutableMapOf()))
            .handleResponse()
    }
    /**
     * 首页顶部 明日预告 周期
     */
    suspend fun getfutureVehicleTop() = callRequest {
        // Like checkLogin, this sends an empty parameter map as its body.
        service.create(BaseApi::class.java)
            .getfutureVehicleTop(DecodeMap.getParamMapBody(mutableMapOf()))
            .handleResponse()
    }
}
