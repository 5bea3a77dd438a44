/*
 * Uploads a payment record as a multipart form holding the amount, the login token, a fixed
 * pageFrom of "0" and one image file, and returns the server's parsed result. The payType argument
 * only decides which of two BaseApi upload endpoints receives the same parts.
 */
package com.welvivia.guoshuoapp.ui.pospay

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.api.Api
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class PosRepository (val service: RetrofitClient) : BaseRepository(){
    suspend fun addPosPay(mAmount: String, file: File, payType: Int): NetResult<Any> {
        return callRequest {
            val lis = mutableListOf<MultipartBody.Part>()
            lis.add(MultipartBody.Part.createFormData("amount", mAmount))
            lis.add(MultipartBody.Part.createFormData("loginToken", Api.getLoginToken()))
            lis.add(MultipartBody.Part.createFormData("pageFrom","0"))
            // The file is sent with an image/jpg media type under the form field imgs, keeping its
            // own file name.
            val fileBody = RequestBody.create(MediaType.parse("image/jpg"), file)
            val part = MultipartBody.Part.createFormData("imgs", file.name, fileBody)
            lis.add(part)

            val api = service.create(BaseApi::class.java)
            // Only payType 2 goes to addWYPay; every other value, including 1, goes to addPosPay.
            val request =  when(payType){
                2 -> {
                    api.addWYPay(lis)
                }
                else -> {
                    api.addPosPay(lis)
                }
            }
            handleResponse(request)
        }
    }
}
