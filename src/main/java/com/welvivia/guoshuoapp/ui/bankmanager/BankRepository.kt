/*
 * Wraps the bank card endpoints of BaseApi for coroutine callers: paged listing for the stored
 * user, unbinding, card image recognition and binding. Each method builds its parameters, creates
 * a BaseApi proxy from the shared RetrofitClient inside callRequest and passes the response to a
 * handleResponse variant, which yields a NetResult.
 */
package com.welvivia.guoshuoapp.ui.bankmanager

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.BankListBean
import com.welvivia.guoshuoapp.model.bean.BankMsgBean
import com.welvivia.guoshuoapp.ui.DecodeMap
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class BankRepository(val service:RetrofitClient):BaseRepository(){

    /**
     *  银行卡列表
     */
    suspend fun getBankList(pageIdx: Int): NetResult<BankListBean> {
        return  callRequest{
            val api = service.create(BaseApi::class.java)
            // customerId is read from the stored user info on each call, and pageIdx is sent as
            // pageNow.
            handleResponse(api.bankCardList(DecodeMap.getParamMapBody(mutableMapOf("customerId" to Api.getSpUserInfo().id, "pageNow" to pageIdx))))
        }
    }

    /**
     * 删除银行卡
     */
    suspend fun deleBank(id: Int):NetResult<Any>{
        return  callRequest{
            val api = service.create(BaseApi::class.java)
            // isUse is sent as the fixed string "1" together with the card id.
            handleResponse(api.unbundling(DecodeMap.getParamMapBody(mutableMapOf("isUse" to "1","id" to id ))))
        }
    }

    /**
     * 银行卡图片识别
     */
    suspend fun getBankMsg(file: File): NetResult<BankMsgBean> {
        val parts = mutableListOf<MultipartBody.Part>()
        // Unlike the map-based calls, the device id, login type and token go as plain form fields.
        parts.add(MultipartBody.Part.createFormData("clientId",DecodeMap.getDeviceId()))
        parts.add(MultipartBody.Part.createFormData("loginType","Android"))
        parts.add(MultipartBody.Part.createFormData("loginToken", Api.getLoginToken()))
        // The file keeps its own name and is typed image/jpg whatever its extension.
        parts.add(MultipartBody.Part.createFormData("bankCardImg-noaddstyle", file.name, RequestBody.create(MediaType.parse("image/jpg"), file)))
        return  callRequest{
            val api = service.create(BaseApi::class.java)
            handleResponseWithObject(api.bankCardImg(parts))
        }
    }

    /**
     * 银行卡认证
     */
    suspend fun bindBank(num: String,accountInfo:String): NetResult<Any> {
        return  callRequest{
            val api = service.create(BaseApi::class.java)
            // accountInfo is sent as bankBranchName.
            handleResponseWithObject(api.authentication(DecodeMap.getParamMapBody(mutableMapOf("accountNo" to num,"bankBranchName" to accountInfo ,"customerId" to Api.getSpUserInfo().id ))))
        }
    }



}
