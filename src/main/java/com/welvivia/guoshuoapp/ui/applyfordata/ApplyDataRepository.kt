/*
 * Wraps four certificate endpoints for one vehicle, and every method follows the same steps. It
 * builds a parameter map keyed by vehicleId, turns it into a request body with
 * DecodeMap.getParamMapBody, calls the matching BaseApi method, and passes that response to
 * handleResponse inside callRequest, which yields the NetResult. The only state the methods share
 * is the injected RetrofitClient, so calls do not depend on one another's order.
 */
package com.welvivia.guoshuoapp.ui.applyfordata

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.CerInfoBean
import com.welvivia.guoshuoapp.model.bean.CertApplyListBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class ApplyDataRepository(val service: RetrofitClient) : BaseRepository() {

    //申请证件详情
    suspend fun completeCerInfo(vehicleId: String?): NetResult<CerInfoBean> = callRequest {
        // A BaseApi instance is created from service on every call rather than kept in a field,
        // and each method below repeats this.
        val api = service.create(BaseApi::class.java)

        // The map accepts null values, so a null vehicleId is still put under its key and handed
        // on to DecodeMap.getParamMapBody.
        val paramMap = mutableMapOf<String, Any?>("vehicleId" to vehicleId)

        val paramMapBody = DecodeMap.getParamMapBody(paramMap)
        handleResponse(api.completeCertInfo(paramMapBody))
    }

    suspend fun completeCertApplyList(vehicleId: String?): NetResult<MutableList<CertApplyListBean>> = callRequest {
        val api = service.create(BaseApi::class.java)

        val paramMap = mutableMapOf<String, Any?>("vehicleId" to vehicleId)

        val paramMapBody = DecodeMap.getParamMapBody(paramMap)
        handleResponse(api.completecertApplyList(paramMapBody))
    }


    //申请证件信息
    suspend fun applyCertInfo(
        vehicleId: String?,
        cardWay: String?,
        mentionTime: String?,
        addrId: String?,
    ): NetResult<Any> = callRequest {
        val api = service.create(BaseApi::class.java)

        // The map starts with vehicleId and then gains cardWay, mentionTime and addrId, any of
        // which may be null.
        val paramMap = mutableMapOf<String, Any?>("vehicleId" to vehicleId)
        paramMap["cardWay"] = cardWay
        paramMap["mentionTime"] = mentionTime
        paramMap["addrId"] = addrId

        val paramMapBody = DecodeMap.getParamMapBody(paramMap)
        handleResponse(api.certApply(paramMapBody))
    }


    //获取证件列表
    suspend fun completeCompCert(vehicleId: String?): NetResult<Any> = callRequest {
        val api = service.create(BaseApi::class.java)

        val paramMap = mutableMapOf<String, Any?>("vehicleId" to vehicleId)

        val paramMapBody = DecodeMap.getParamMapBody(paramMap)
        handleResponse(api.completeCompCert(paramMapBody))
    }
}
