/*
 * Wraps five vehicle-pickup backend calls as suspend functions that each return a NetResult. Every
 * method follows the same path: it creates the BaseApi interface from the injected service,
 * collects its arguments into a parameter map, passes that map through DecodeMap.getParamMapBody
 * and sends the result with the matching BaseApi method. The response goes to handleResponse
 * inside a callRequest block. The class keeps no state of its own besides service.
 */
package com.welvivia.guoshuoapp.ui.pullcar

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.PullPayBean
import com.welvivia.guoshuoapp.model.bean.ToPullCarBean
import com.welvivia.guoshuoapp.ui.DecodeMap

/**
 * service is the only dependency, and every method builds its API object from it on each call.
 */
class PullCarRepository(val service: RetrofitClient) : BaseRepository() {


    /** 查询提车信息接口 */
    suspend fun selectInfo(vehicleId: String): NetResult<ToPullCarBean> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            val paramMap = mutableMapOf<String, Any>()
            paramMap["vehicleId"] = vehicleId
            val map = DecodeMap.getParamMapBody(paramMap)
            // The value of the callRequest block becomes the method's NetResult, typed by each
            // method's return signature.
            handleResponse(api.selectPickInfo(map))
        }
    }

    /** 签署合同接口*/
    suspend fun toSignContract(vehicleId: String): NetResult<String> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            val paramMap = mutableMapOf<String, Any>()
            paramMap["vehicleId"] = vehicleId
            val map = DecodeMap.getParamMapBody(paramMap)
            handleResponse(api.signContract(map))
        }
    }

    /** 提车支付信息接口 */
    suspend fun getPullToPay(vehicleId: String): NetResult<PullPayBean> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            val paramMap = mutableMapOf<String, Any>()
            paramMap["vehicleId"] = vehicleId
            val map = DecodeMap.getParamMapBody(paramMap)
            handleResponse(api.payInfo(map))
        }
    }

    /**
     * 预约自提接口
     * @param vehicleId 车源id
     * @param time  时间
     */
    suspend fun getPullToselfLifting(vehicleId: String, time: String): NetResult<Any?> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            val paramMap = mutableMapOf<String, Any>()
            paramMap["vehicleId"] = vehicleId
            // The time string is sent as given, with no format check in this method.
            paramMap["reservaPickUpTime"] = time
            val map = DecodeMap.getParamMapBody(paramMap)
            handleResponse(api.selfLifting(map))
        }
    }

    /** 委托提车 */
    suspend fun commissionPick(params: Map<String, Any>): NetResult<Any> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            // Unlike the other methods, the caller supplies the whole parameter map, and this
            // method adds no keys to it.
            val pickMap = DecodeMap.getParamMapBody(params)
            handleResponse(api.commissionPick(pickMap))
        }
    }

}
