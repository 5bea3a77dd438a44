/*
 * Wraps two API calls in callRequest, each building a BaseApi service from the client and sending
 * a request body made by DecodeMap from an empty parameter map.
 */
package com.welvivia.guoshuoapp.ui.guidelidentification

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.CompanyInfoBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class GuideIdentRepository constructor(val servcie: RetrofitClient) : BaseRepository() {

    /**
     * Returns NetResult<out Any> because the user-verification payload type is left open; the
     * model stringifies it.
     */
    suspend fun getUsrverData(): NetResult<out Any> {

        return callRequest {
            servcie.create(BaseApi::class.java).getUserVerData(DecodeMap.getParamMapBody(mutableMapOf()))
                .handleResponse()
        }
    }

    suspend fun companyVerificationRecord(): NetResult<CompanyInfoBean> {

        return callRequest {
            servcie.create(BaseApi::class.java)
                .companyVerificationRecord(DecodeMap.getParamMapBody(mutableMapOf())).handleResponse()
        }
    }}
