/*
 * Builds request bodies for the grade-info and grade-save endpoints of BaseApi and returns their
 * results as NetResult. Each call creates the API from the RetrofitClient and fills a parameter
 * map. It turns the map into a body with DecodeMap.getParamMapBody and calls the endpoint. The
 * reply goes to handleResponse inside callRequest.
 */
package com.welvivia.guoshuoapp.ui.evaluation

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.EvaluationInfoBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class EvaluationRepositiory(val service: RetrofitClient) : BaseRepository() {
    suspend fun getEvaluationInfo(vechicleId: String): NetResult<EvaluationInfoBean> {
        return callRequest {
            // The API instance is created anew on every call rather than kept in a field.
            val mapService = service.create(BaseApi::class.java)
            val bodyParams = mutableMapOf<String, Any>().apply {
                // The server key is "vehicleId" regardless of the parameter's spelling; both
                // requests must use this same key.
                put("vehicleId", vechicleId)
            }
            val requestBody = DecodeMap.getParamMapBody(bodyParams)
            val model = mapService.tranGradeInfo(requestBody)
            handleResponse(model)
        }
    }
    suspend fun saveTranGrade(vechicleId:String,tranGrade:String,tranGradeCon:String): NetResult<Any> {
        return callRequest {
            val mapService = service.create(BaseApi::class.java)
            val bodyParams = mutableMapOf<String, Any>().apply {
                put("vehicleId", vechicleId)
                put("tranGrade", tranGrade)
                // All three values are put in unchecked, so empty strings are sent unchanged.
                put("tranGradeCon", tranGradeCon)
            }
            val requestBody = DecodeMap.getParamMapBody(bodyParams)
            val model = mapService.saveTranGrade(requestBody)
            handleResponse(model)
        }
    }
}
