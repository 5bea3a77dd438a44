/*
 * Builds and sends the personal certification requests and returns each outcome as a NetResult.
 * Every call runs its network work inside callRequest, where it creates the BaseApi service. It
 * then converts the response with handleResponse, or with handleResponseWithObject for the ID card
 * upload. Both multipart uploads add loginType, loginToken and clientId form fields ahead of their
 * image parts.
 */
package com.welvivia.guoshuoapp.ui.personalcerfiti

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.CANameBean
import com.welvivia.guoshuoapp.model.bean.CertifiFaceBean
import com.welvivia.guoshuoapp.model.bean.PersenCerBaen
import com.welvivia.guoshuoapp.ui.DecodeMap
import okhttp3.MultipartBody

class PersonalRepository(val service: RetrofitClient) : BaseRepository() {

    suspend fun getCertifyResult(): NetResult<CANameBean> {

        return callRequest {
            val api = service.create(BaseApi::class.java)
            // This lookup supplies no parameters of its own, so the body comes only from an empty
            // map passed through DecodeMap.getParamMapBody.
            val params = DecodeMap.getParamMapBody(mutableMapOf())
            val response = api.nameVerificationLook(params)
            handleResponse(response)
        }
    }

    suspend fun getFaceMessage(
        facePart: MultipartBody.Part,
        backPart: MultipartBody.Part,
        name: String,
        card: String
    )
            : NetResult<CertifiFaceBean> {
        //设备信息
        val requestBody = mutableListOf<MultipartBody.Part>()
        // The parts list is assembled before callRequest runs, so the login token and device id
        // are read as soon as the method is called. The parts are sent in list order: name, ID
        // number, login fields, face part and then back part.
        requestBody.add(MultipartBody.Part.createFormData("actualName", name))
        requestBody.add(MultipartBody.Part.createFormData("idNumber", card))
        requestBody.add(MultipartBody.Part.createFormData("loginType", "Android"))
        requestBody.add(MultipartBody.Part.createFormData("loginToken", Api.getLoginToken()))
        requestBody.add(
            MultipartBody.Part.createFormData(
                "clientId",
                Api.getInstance().getDeviceId()
            )
        )
        //人脸信息
        requestBody.add(facePart)
        requestBody.add(backPart)
        return callRequest {
            val api = service.create(BaseApi::class.java)
            val response = api.nameVerification(requestBody)
            handleResponse(response)
        }
    }


    suspend fun getIdCardMessage(
        part: MultipartBody.Part
    )
            : NetResult<PersenCerBaen> {
        val requestBody = mutableListOf<MultipartBody.Part>()
        requestBody.add(MultipartBody.Part.createFormData("loginType", "Android"))
        requestBody.add(MultipartBody.Part.createFormData("loginToken", Api.getLoginToken()))
        requestBody.add(
            MultipartBody.Part.createFormData(
                "clientId",
                Api.getInstance().getDeviceId()
            )
        )
        // The caller's image part goes last, after the three login form fields.
        requestBody.add(part)
        return callRequest {
            // Unlike the other two calls, this one creates the API from service.newClicent()
            // rather than from service itself.
            val api = service.newClicent().create(BaseApi::class.java)
            val response = api.getIdCardMessage(requestBody)
            handleResponseWithObject(response)
        }
    }

}
