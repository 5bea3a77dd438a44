/*
 * Fetches the name-verification and company-verification results through the same API interface.
 * Each call builds the API from the injected client, sends a parameter body made from an empty
 * map, and runs the request and handleResponse inside callRequest.
 */
package com.welvivia.guoshuoapp.ui.cerfityresult

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.CANameBean
import com.welvivia.guoshuoapp.model.bean.CompanyInfoBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class CertifyResultRepository(val service: RetrofitClient) : BaseRepository() {
    suspend fun getCertifyResult(): NetResult<CANameBean> = callRequest {
        val api = service.create(BaseApi::class.java)
        // No fields are added here; the body comes from an empty map alone.
        val params = DecodeMap.getParamMapBody(mutableMapOf())
        handleResponse(api.nameVerificationLook(params))
    }

    suspend fun getCompanyResult(): NetResult<CompanyInfoBean> = callRequest {
        val api = service.create(BaseApi::class.java)
        val params = DecodeMap.getParamMapBody(mutableMapOf())
        handleResponse(api.companyVerificationLook(params))
    }
}
