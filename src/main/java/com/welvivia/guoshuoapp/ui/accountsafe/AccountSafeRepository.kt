/*
 * Builds and sends the account-safety requests. Each method creates a BaseApi service from the
 * RetrofitClient, puts its fields in a map and passes that map through DecodeMap. It then calls
 * one endpoint and turns the response into a NetResult with handleResponse inside callRequest.
 * Only the unbind request goes through getParamMapBody2; the other two use getParamMapBody.
 */
package com.welvivia.guoshuoapp.ui.accountsafe

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.ThreeLoginBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class AccountSafeRepository(val service: RetrofitClient) : BaseRepository(){

    /**
     * 解除绑定登录
     */
    suspend fun reliveunbind(type : String) : NetResult<out Any>  = callRequest {
        val api = service.create(BaseApi::class.java)
        // The unbind request sends only the login type, under the key loginType.
        val map1 = mutableMapOf(
            "loginType" to type
        )
        val map = DecodeMap.getParamMapBody2(
            map1
        )
        val model = api.relieveBind(map)
        return@callRequest handleResponse(model)
    }

    /**
     * 获取第三方绑定信息
     */
    suspend fun thirdBindInfo() : NetResult<ThreeLoginBean> = callRequest {
        val api = service.create(BaseApi::class.java)
        // This request takes no fields, but an empty map still goes through DecodeMap to build the
        // body.
        val map = DecodeMap.getParamMapBody(
            mutableMapOf()
        )
        val model = api.thirdBindInfo(map)
        return@callRequest handleResponse(model)
    }

    /**
     * 直接绑定登录
     */
    suspend fun directbind(type : String, accessToken : String, unionid : String, openId : String) : NetResult<out Any> = callRequest {
        val api = service.create(BaseApi::class.java)
        val map = DecodeMap.getParamMapBody(
            mutableMapOf("withSignType" to type,
                "accessToken" to accessToken,
                "unionid" to unionid,
                "openId" to openId)
        )
        val model = api.directBinding(map)
        return@callRequest handleResponse(model)
    }

}
