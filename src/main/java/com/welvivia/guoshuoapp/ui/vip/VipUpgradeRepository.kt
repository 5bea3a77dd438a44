/*
 * Builds request parameters for two VIP upgrade endpoints and sends them through BaseApi, obtained
 * from the Retrofit client. Each method fills a map, converts it with DecodeMap.getParamMapBody,
 * calls the API and lets handleResponse turn the reply into a NetResult. callRequest wraps the
 * block, so callers get a NetResult.
 */
package com.welvivia.guoshuoapp.ui.vip

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.VipUpgradeInfo
import com.welvivia.guoshuoapp.ui.DecodeMap

class VipUpgradeRepository(val service: RetrofitClient) : BaseRepository() {

    //获取升级方案信息
    suspend fun getVipUpgradeInfo(
        ruleId: String,
        officeType: String,
        contractId: String
    ): NetResult<VipUpgradeInfo> {
        return callRequest {

            // A new API proxy is created on every call, not cached in the repository.
            val api = service.create(BaseApi::class.java)
            val paramMap: MutableMap<String, Any> = mutableMapOf()
            paramMap["ruleId"] = ruleId
            paramMap["officeType"] = officeType
            paramMap["contractId"] = contractId
            // The endpoint receives the converted body, not the raw parameter map.
            val map = DecodeMap.getParamMapBody(paramMap)
            val res = api.getVipUpgradeInfo(map)
            // The NetResult from handleResponse is the block's value, which callRequest returns.
            val result = handleResponse(res)
            result
        }
    }

    //签新合同
    suspend fun settleNewContract(
        ruleId: String,
        officeType: String,
        contractId: String,
        contractedIds: String,
        waitSettleAmountTotal: String,
        freezeCountTotal: String,
        spareAmount: String
    ): NetResult<Any> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            // The values are typed Any? here, while getVipUpgradeInfo builds a map of non-null
            // values.
            val paramMap: MutableMap<String, Any?> = mutableMapOf()
            // deviceType is always sent as 1 and cannot be set by the caller.
            paramMap["deviceType"] = 1
            paramMap["ruleId"] = ruleId
            paramMap["officeType"] = officeType
            paramMap["contractId"] = contractId
            paramMap["contractedIds"] = contractedIds
            // The amount and count fields are forwarded as strings with no parsing or checks in
            // this method.
            paramMap["waitSettleAmountTotal"] = waitSettleAmountTotal
            paramMap["freezeCountTotal"] = freezeCountTotal
            paramMap["spareAmount"] = spareAmount
            val map = DecodeMap.getParamMapBody(paramMap)
            // The signing request uses the same map conversion and response handling as the
            // upgrade-info request.
            val res = api.settleNewContract(map)
            val result = handleResponse(res)
            result
        }
    }
}
