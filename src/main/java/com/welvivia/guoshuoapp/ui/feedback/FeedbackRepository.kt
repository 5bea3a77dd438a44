/*
 * Packs feedback text, contact fields and image files into one multipart request and sends it
 * through a Retrofit-created BaseApi service, returning the wrapped result. Each field and each
 * picture becomes one part in a single list passed whole to helpOption.
 */
package com.welvivia.guoshuoapp.ui.feedback

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.api.Api
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FeedbackRepository(val service: RetrofitClient) : BaseRepository() {

    suspend fun uploadFeedback(content:String,phone:String,picList:List<File>,versionName:String): NetResult<Any> {
        val feedBackApi = service.create(BaseApi::class.java)
        // Parts go in order body, phone, edition, source, loginToken, then one per file, so two
        // files give seven parts.
        val mutableList = mutableListOf<MultipartBody.Part>()
        mutableList.add(
            MultipartBody.Part.createFormData("body", content)
        )
        mutableList.add(MultipartBody.Part.createFormData("phone", phone))
        mutableList.add(MultipartBody.Part.createFormData("edition", versionName))
        mutableList.add(MultipartBody.Part.createFormData("source", "Android"))
        mutableList.add(MultipartBody.Part.createFormData("loginToken", Api.getLoginToken()))
        if (picList.isNotEmpty()){
            picList.forEach {
                // Every picture reuses the key imgs, keeps its file name and is labelled image/jpg
                // whatever its real format.
                mutableList.add(MultipartBody.Part.createFormData("imgs",it.name, RequestBody.create(MediaType.parse("image/jpg"),it)))
            }
        }
        return callRequest {
            handleResponse(feedBackApi.helpOption(mutableList))
        }
    }
}
