package com.welvivia.guoshuoapp.ui

import com.welvivia.guoshuoapp.model.api.Api

/**
 * Builds the form fields of every BaseApi request, as Api.java does for its own: the caller's
 * fields (null values dropped) plus loginToken, loginType and clientId.
 */
object DecodeMap {

    @JvmStatic
    fun getParamMapBody(params: Map<String, Any?>): MutableMap<String, Any> {
        val body = getParamMapBody2(params)
        body["loginType"] = "Android"
        return body
    }

    /**
     * Keeps a loginType the caller gives (the third-party login type).
     */
    @JvmStatic
    fun getParamMapBody2(params: Map<String, Any?>): MutableMap<String, Any> {
        val body = mutableMapOf<String, Any>()
        params.forEach { (key, value) -> if (value != null) body[key] = value }
        body["loginToken"] = Api.getLoginToken()
        body["clientId"] = getDeviceId()
        return body
    }

    @JvmStatic
    fun getDeviceId(): String = Api.getInstance().deviceId ?: ""
}
