/*
 * Wraps four backend calls that VipModel makes, each returning a NetResult. Every method creates
 * the BaseApi from the RetrofitClient, turns a parameter map into a request body with
 * DecodeMap.getParamMapBody, and passes the response to handleResponse inside callRequest, which
 * yields the success or error result. Only judgeOpt puts a value in the map; the rest send an
 * empty one.
 */
package com.welvivia.guoshuoapp.ui.vip

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.ContractFlag
import com.welvivia.guoshuoapp.model.bean.JudgeOpt
import com.welvivia.guoshuoapp.model.bean.VipCenter
import com.welvivia.guoshuoapp.ui.DecodeMap

class VipRepository(val service: RetrofitClient) : BaseRepository() {


    suspend fun getVipInfo(): NetResult<VipCenter?> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            val result = api.getVipInfo(DecodeMap.getParamMapBody(mutableMapOf()))
            handleResponse(result)
        }
    }

    suspend fun judgeOpt(officeType: String): NetResult<JudgeOpt?> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            val map = mutableMapOf<String, Any>()
            // officeType is the sole parameter the upgrade check sends.
            map["officeType"] = officeType
            val body = DecodeMap.getParamMapBody(map)
            val result = api.judgeOpt(body)
            handleResponse(result)
        }
    }

    suspend fun getVipState(): NetResult<ContractFlag?> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            // The VIP state comes from the judgeContract endpoint, typed as ContractFlag.
            val result = api.judgeContract(DecodeMap.getParamMapBody(mutableMapOf()))
            handleResponse(result)
        }
    }

    suspend fun checkBuyPackage(): NetResult<Any?> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            // The result is passed on untyped as Any?, which is why VipModel's isCanLive holds
            // Any.
            val result = api.checkPayPackage(DecodeMap.getParamMapBody(mutableMapOf()))
            handleResponse(result)
        }
    }

}
