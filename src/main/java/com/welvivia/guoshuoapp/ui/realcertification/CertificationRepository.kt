/*
 * Sends identity and phone verification requests through BaseApi proxies created from the shared
 * RetrofitClient. Every method builds its request and calls handleResponse inside callRequest, so
 * each returns a NetResult. getFaceMessage sends multipart form parts. The other methods send a
 * key/value map encoded by DecodeMap.getParamMapBody.
 */
package com.welvivia.guoshuoapp.ui.realcertification

import android.text.TextUtils
import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.CertifiFaceBean
import com.welvivia.guoshuoapp.model.bean.IndentSuccessBean
import com.welvivia.guoshuoapp.ui.DecodeMap
import okhttp3.MultipartBody

/**
 * service is the only state and is shared by every method; a new BaseApi proxy is created from it
 * on each call.
 */
class CertificationRepository constructor(val service: RetrofitClient) : BaseRepository() {
    suspend fun getFaceMessage(name: String?, card: String?): NetResult<CertifiFaceBean> {
        // This endpoint takes a list of multipart form fields rather than a DecodeMap body, so it
        // is built by hand here.
        val list = java.util.ArrayList<MultipartBody.Part>()
        list.add(
            MultipartBody.Part.createFormData(
                "actualName",
                name)
        )
        list.add(MultipartBody.Part.createFormData("idNumber", card))
        list.add(MultipartBody.Part.createFormData("loginType", "Android"))
        // The login token and device id are read from Api when the call is made, so they follow
        // the current session.
        list.add(MultipartBody.Part.createFormData("loginToken", Api.getLoginToken()))
        list.add(MultipartBody.Part.createFormData("clientId", Api.getInstance().deviceId))
        return callRequest {
            service.create(BaseApi::class.java)
                .nameVerification(list)
                .handleResponse()
        }
    }

    suspend fun nameVerificationCallback(orderNo: String?): NetResult<IndentSuccessBean> {
        return callRequest {
            // The single orderNo value is wrapped into a request body by DecodeMap before it is
            // sent.
            service.create(BaseApi::class.java)
                .bindPhoneNoRespone(DecodeMap.getParamMapBody(mutableMapOf("orderNo" to orderNo)))
                .handleResponse()
        }
    }

    suspend fun sendSms(phone: String?, PhoneToken: String?): NetResult<Any> {
        return callRequest {
            // The PhoneToken argument is sent under the orderNo key, next to the phone number.
            service.create(BaseApi::class.java)
                .sendVerNewPhoneCode(
                    DecodeMap.getParamMapBody(
                        mutableMapOf(
                            "phone" to phone,
                            "orderNo" to PhoneToken
                        )
                    )
                )
                .handleResponse()
        }
    }

    suspend fun bindPhoneRespone(code: String?, inputPhoneNo: String?, PhoneToken: String?): NetResult<Any> {
        return callRequest {
            // This sends the same phone and orderNo pair as sendSms, plus the code, so callers
            // pass the PhoneToken that sendSms used.
            service.create(BaseApi::class.java)
                .verNewPhoneCode(
                    DecodeMap.getParamMapBody(
                        mutableMapOf(
                            "phone" to inputPhoneNo,
                            "orderNo" to PhoneToken,
                            "code" to code
                        )
                    )
                )
                .handleResponse()
        }
    }
    suspend fun verOldInfoTwo(identity: String?, name: String?,phoneNum:String?): NetResult<CertifiFaceBean> {
        // The proxy and params are built once, and both branches below send the same identity,
        // name and phone map.
        val request=service.create(BaseApi::class.java)
        val params = DecodeMap.getParamMapBody(
            mutableMapOf(
                "identity" to identity,
                "name" to name,
                "phone" to phoneNum
            )
        )
        // Without a login token the verOldInfo endpoint is used instead of verOldInfoTwo
        if (TextUtils.isEmpty(Api.getLoginToken()))
        {
            return callRequest {
                request
                    .verOldInfo(params)
                    .handleResponse()
            }
        }else{
            return callRequest {
                request
                    .verOldInfoTwo(params)
                    .handleResponse()
            }
        }
    }
}
