/*
 * Each suspend method builds a parameter map (keyed by vehicleId, and also amount for the margin
 * query), passes it through DecodeMap.getParamMapBody, and calls the matching BaseApi endpoint on
 * a service made from the shared RetrofitClient. Most calls run inside callRequest and pass the
 * reply to handleResponse, yielding a NetResult. Only payDetection uses callPayRequest and
 * handlePayResponse and returns a PayResultBean directly. The methods share no state beyond the
 * client, so they can be called in any order.
 */
package com.welvivia.guoshuoapp.ui.detection

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.AvamaginBean
import com.welvivia.guoshuoapp.model.bean.DetectionDetailBean
import com.welvivia.guoshuoapp.model.bean.PayResultBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class DetectionRepository(val servcie: RetrofitClient) : BaseRepository() {

    /**
     * Both vehicleId and amount go into the map exactly as the caller's strings, with no parsing
     * or checking.
     */
    suspend fun getMarginAmount(vehicleid: String, amount: String): NetResult<AvamaginBean> {
        return callRequest {
            val s = servcie.create(BaseApi::class.java)
            val request = mutableMapOf<String, Any>()
            request["vehicleId"] = vehicleid
            request["amount"] = amount
            var map = DecodeMap.getParamMapBody(request)
            val bean = s.pdiCashPage(map)
            handleResponse(bean)
        }
    }


    suspend fun getReportDetail(vehicleid: String): NetResult<DetectionDetailBean> {
        return callRequest {
            val s = servcie.create(BaseApi::class.java)
            val request = mutableMapOf<String, Any>()
            request["vehicleId"] = vehicleid
            var map = DecodeMap.getParamMapBody(request)
            val bean = s.getReportDetailByVId(map)
            handleResponse(bean)
        }
    }


    /**
     * The result is typed as Any, so callers can rely only on the NetResult wrapper, not on a
     * specific payload type.
     */
    suspend fun checkUserBuyReport(vehicleid: String): NetResult<Any> {
        return callRequest {
            val s = servcie.create(BaseApi::class.java)
            val request = mutableMapOf<String, Any>()
            request["vehicleId"] = vehicleid
            var map = DecodeMap.getParamMapBody(request)
            val bean = s.checkUserBuyReport(map)
            handleResponse(bean)
        }
    }

    /**
     * The caller builds the whole map. The local map shadows the parameter, so only the processed
     * map reaches toPayPdi.
     */
    suspend fun payDetection(map: Map<String, Any>): PayResultBean {
        return callPayRequest {
            val s = servcie.create(BaseApi::class.java)
            var map = DecodeMap.getParamMapBody(map)
            val bean = s.toPayPdi(map)
            handlePayResponse(bean)
        }
    }

    /**
     * No parameters are sent, but the empty map still goes through DecodeMap.getParamMapBody like
     * every other request.
     */
    suspend fun  getReportPrice():NetResult<String>{
        return callRequest {
            val s = servcie.create(BaseApi::class.java)
            var map = DecodeMap.getParamMapBody(mutableMapOf<String, Any>())
            val bean = s.getReportPrice(map)
            handleResponse(bean)
        }
    }
}
