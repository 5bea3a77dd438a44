/*
 * Wraps the login-related server calls. Each method puts its arguments into a map under the
 * server's key names, turns the map into a request body with DecodeMap.getParamMapBody, calls the
 * matching BaseApi endpoint, and applies handleResponse. Every call runs inside the inherited
 * callRequest, so callers get a NetResult back. Beyond the injected RetrofitClient, the methods
 * share no state.
 */
package com.welvivia.guoshuoapp.ui.login

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.CustDownBean
import com.welvivia.guoshuoapp.model.bean.UserInfo
import com.welvivia.guoshuoapp.model.resp.LoginResp
import com.welvivia.guoshuoapp.ui.DecodeMap

class LoginRepository(val service: RetrofitClient) : BaseRepository() {

    //第三方登录
    suspend fun withSignLogin(
        accessToken: String, withSignType: String, unionid: String?, openid: String?
    ): NetResult<LoginResp> {
        // The map's value type is inferred as nullable here. A missing unionid or openid is
        // therefore passed on as a null entry rather than left out. The openid parameter is sent
        // under the key "openId".
        return callRequest {
            // A BaseApi service is created from the client on every call instead of being kept in
            // a field. The other methods do the same.
            service.create(BaseApi::class.java).withSignLogin(
                DecodeMap.getParamMapBody(
                    mutableMapOf(
                        "accessToken" to accessToken,
                        "unionid" to unionid,
                        "openId" to openid,
                        "withSignType" to withSignType,
                    )
                )
            ).handleResponse()
        }
    }

    //运营商手机号校验
    suspend fun mobileToken(
        token: String
    ): NetResult<String> {
        return callRequest {
            service.create(BaseApi::class.java)
                .getMobile(DecodeMap.getParamMapBody(mutableMapOf<String, Any>().apply {
                    put("token", token)
                })).handleResponse()
        }
    }

    //一键登录
    suspend fun getVerifyLogin(
        token: String,
        phone: String,
    ): NetResult<LoginResp> {
        return callRequest {
            service.create(BaseApi::class.java)
                .verifyMobile(DecodeMap.getParamMapBody(mutableMapOf<String, Any>().apply {
                    put("token", token)
                    put("phone", phone)
                })).handleResponse()
        }
    }

    //用户信息
    suspend fun currUserInfop(): NetResult<UserInfo> {
        return callRequest {
            service.create(BaseApi::class.java)
                .currUserInfop(DecodeMap.getParamMapBody(mutableMapOf<String, Any>())).handleResponse()
        }
    }

    //获取验证码
    suspend fun sendMsmForCode(
        phoneNumber: String,
        sessionId: String,
        sig: String,
        token: String,
    ): NetResult<CustDownBean> {
        return callRequest {
            service.create(BaseApi::class.java)
                .getNcSmsCode(DecodeMap.getParamMapBody(mutableMapOf<String, Any>().apply {
                    put("phone", phoneNumber)
                    put("sessionId", sessionId)
                    put("sig", sig)
                    put("token", token)
                })).handleResponse()

        }
    }


    //验证码登录
    suspend fun getLoginByCode(code: String, phoneNumber: String): NetResult<LoginResp> {
        return callRequest {
            service.create(BaseApi::class.java)
                .loginPhone(DecodeMap.getParamMapBody(mutableMapOf<String, Any>().apply {
                    put("phone", phoneNumber)
                    // The phone goes under the same "phone" key that sendMsmForCode uses, and the
                    // code the user received is sent as "smsCode".
                    put("smsCode", code)
                })).handleResponse()
        }
    }


}
