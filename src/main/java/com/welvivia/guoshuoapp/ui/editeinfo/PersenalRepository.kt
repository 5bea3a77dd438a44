/*
 * Wraps the profile endpoints of BaseApi. Each suspend function builds a request, runs it inside
 * callRequest and turns the response into a NetResult with handleResponse. The profile fetch and
 * the name change send their parameters through DecodeMap.getParamMapBody. The avatar upload
 * builds a multipart form by hand: login token, login type and client id fields come first, then
 * the image part.
 */
package com.welvivia.guoshuoapp.ui.editeinfo

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.UserInfo
import com.welvivia.guoshuoapp.ui.DecodeMap
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class PersenalRepository(val service: RetrofitClient) : BaseRepository() {

    suspend fun currUserInfop(): NetResult<UserInfo> = callRequest {
        val api = service.create(BaseApi::class.java)
        // An empty map is passed here because the profile request has no fields of its own.
        val paramsMap = DecodeMap.getParamMapBody(mutableMapOf())
        val model = api.currUserInfop(paramsMap)
        handleResponse(model)
    }

    suspend fun updateUser(name: String) = callRequest {
        val api = service.create(BaseApi::class.java)
        val paramMap = mutableMapOf("username" to name)
        val model = api.updateUser(DecodeMap.getParamMapBody(paramMap))
        handleResponse(model)
    }


    suspend fun updateUserPhoto(file: File) = callRequest {
        val multipartBodyList = mutableListOf<MultipartBody.Part>()
        // The upload does not go through getParamMapBody, so the session fields are added here as
        // plain form parts ahead of the file.
        multipartBodyList.add(MultipartBody.Part.createFormData("loginToken", Api.getLoginToken()))
        multipartBodyList.add(MultipartBody.Part.createFormData("loginType","Android"))
        multipartBodyList.add(MultipartBody.Part.createFormData("clientId", Api.getInstance().deviceId))
        // 创建 RequestBody ，用于封装 构建RequestBody
        val requestFile = RequestBody.create(MediaType.parse("image/jpg"), file)
        // MultipartBody.Part 的Key，这里的partName是用userPhoto
        val body = MultipartBody.Part.createFormData("userPhoto", file.name, requestFile)
        multipartBodyList.add(body)
        val api = service.create(BaseApi::class.java)
        val request = api.updateUserPhoto(multipartBodyList)

        handleResponse(request)
    }

}
