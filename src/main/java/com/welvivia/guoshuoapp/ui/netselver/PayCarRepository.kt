/*
 * Builds the network calls behind PayCarModel, each wrapped in callRequest, with handleResponse
 * turning the raw response into a NetResult. The account lookup sends a parameter map built by
 * DecodeMap.getParamMapBody. The payment submission builds one multipart form of six text fields
 * plus one image part per file and sends it through insertRecord.
 */
package com.welvivia.guoshuoapp.ui.netselver

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.BankAccountBean
import com.welvivia.guoshuoapp.ui.DecodeMap
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class PayCarRepository(val service: RetrofitClient) : BaseRepository() {

    suspend fun listAccounts(vehicleId:Int): NetResult<List<BankAccountBean>> {
        return callRequest {
            // A BaseApi is taken from service on each call rather than held in a field.
            val request = service.create(BaseApi::class.java)
            // The map has a single entry, vehicleId, before DecodeMap processes it.
            var map = DecodeMap.getParamMapBody(mutableMapOf<String, Any>("vehicleId" to vehicleId))
            handleResponse(request.listAccounts(map))
        }
    }

    suspend fun toPayCarmodel(payType:String,
                              fileList: List<File>,
                              amount: String?,
                              totalAmount: String?,
                              accountId:Int?,
                              vehicleId:Int?): NetResult<Any> {
        return callRequest {
            val request = service.create(BaseApi::class.java)
            val list: MutableList<MultipartBody.Part> = mutableListOf()
            // Form fields carry text, so the nullable ids are converted with toString before being
            // wrapped.
            val vId = vehicleId.toString()
            val accId = accountId.toString()
            val vehicleIdPart =
                MultipartBody.Part.createFormData("vehicleId",vId)
            val accountIdPart = MultipartBody.Part.createFormData(
                "accountId",accId)
            val amountPart = MultipartBody.Part.createFormData(
                "amount",amount)
            val payTypePart = MultipartBody.Part.createFormData(
                "payType",payType)
            val totalAmountPart = MultipartBody.Part.createFormData(
                "totalAmount",totalAmount.toString())
            // The token is read from Api.getLoginToken() each time the request is built.
            val token = MultipartBody.Part.createFormData(
                "loginToken", Api.getLoginToken())

            // The text parts are added in a fixed order, and all of them come before any image
            // part.
            list.add(vehicleIdPart)
            list.add(accountIdPart)
            list.add(amountPart)
            list.add(payTypePart)
            list.add(totalAmountPart)
            list.add(token)

            // Each file becomes its own part under the repeated field name imgs, with the file's
            // name as filename and a fixed image/jpg media type. For example, two files add two
            // imgs parts, giving eight parts in total. An empty fileList sends only the six text
            // fields.
            fileList.forEach {
                val part = MultipartBody.Part.createFormData(
                    "imgs", it.name, RequestBody.create(
                        MediaType.parse("image/jpg"), it
                    )
                )
                list.add(part)
            }
            handleResponse(request.insertRecord(list))
        }
    }

}
