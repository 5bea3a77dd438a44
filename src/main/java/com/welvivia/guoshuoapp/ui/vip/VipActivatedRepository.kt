/*
 * Builds request parameters for the two VIP endpoints and calls BaseApi inside callRequest.
 * handleResponse turns each response into the NetResult that VipActivatedModel consumes.
 */
package com.welvivia.guoshuoapp.ui.vip

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.VipActivatedPackage
import com.welvivia.guoshuoapp.model.bean.VipVerifyResult
import com.welvivia.guoshuoapp.ui.DecodeMap

class VipActivatedRepository(val service : RetrofitClient) : BaseRepository() {
    suspend fun getVipPkg(officeType: String, contractId: String): NetResult<VipActivatedPackage> =
        callRequest {
            // A new BaseApi service is created from the client on every call. The parameter map is
            // passed through DecodeMap.getParamMapBody before it is sent.
            val api = service.create(BaseApi::class.java)
            val map = DecodeMap.getParamMapBody(mutableMapOf(
                "officeType" to officeType,
                "contractId" to contractId))
            handleResponse(api.getVipPkg(map))
        }

    suspend fun doVerify(ruleId: String, officeType: String, contractId: String): NetResult<VipVerifyResult> =
        callRequest {
            val api = service.create(BaseApi::class.java)
            // Same construction as getVipPkg, with ruleId added to the parameters.
            val map = DecodeMap.getParamMapBody(mutableMapOf(
                "ruleId" to ruleId,
                "officeType" to officeType,
                "contractId" to contractId))
            handleResponse(api.doVerify(map))
        }
}
