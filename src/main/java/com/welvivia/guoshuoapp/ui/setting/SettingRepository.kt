/*
 * Collects the settings screen's network calls. Each method builds a BaseApi proxy from the
 * injected RetrofitClient. Logout and version check wrap their request in callRequest and finish
 * with handleResponse, while the APK download returns the raw response.
 */
package com.welvivia.guoshuoapp.ui.setting

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.VersionBean
import com.welvivia.guoshuoapp.ui.DecodeMap
import okhttp3.ResponseBody
import retrofit2.Response

class SettingRepository constructor(val service: RetrofitClient) :
    BaseRepository() {

    /**
     * 退出登录
     */
    suspend fun refundLogin() = callRequest {
        val request = service.create(BaseApi::class.java)
        val hashMap = LinkedHashMap<String, String>()
        request.loginOut(DecodeMap.getParamMapBody(hashMap)).handleResponse()
    }

    suspend fun checkVersion() = callRequest {
        val request = service.create(BaseApi::class.java)
        val paramMap = mutableMapOf<String, String>()
        paramMap["platform"] = "android"
        request.checkVersion(DecodeMap.getParamMapBody(paramMap)).handleResponse()
    }

    /**
     * 下载新版本
     */
    suspend fun downApk(downUrl: String): Response<ResponseBody> {
        val request = service.create(BaseApi::class.java)
        // execute() runs the call synchronously on the calling thread, so the caller decides which
        // thread it blocks. The body is returned unread for the caller to stream.
        return request.downApk(downUrl).execute()
    }

}
