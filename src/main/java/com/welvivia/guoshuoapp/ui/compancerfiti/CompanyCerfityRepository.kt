/*
 * Wraps the company-certification endpoints of BaseApi so callers get results instead of raw
 * calls. Each method builds a fresh BaseApi proxy from the injected RetrofitClient and sends a
 * parameter map. All but one run inside BaseRepository's callRequest and convert the reply with
 * handleResponse into a NetResult. Some maps go through DecodeMap.getParamMapBody first. Others
 * are sent raw with the login token added directly.
 */
package com.welvivia.guoshuoapp.ui.compancerfiti

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.CompanyInfoBean
import com.welvivia.guoshuoapp.model.bean.CustomIdBean
import com.welvivia.guoshuoapp.model.bean.ItemBean
import com.welvivia.guoshuoapp.ui.DecodeMap
import okhttp3.ResponseBody
import retrofit2.Response

class CompanyCerfityRepository(val service : RetrofitClient) :BaseRepository() {

   /**
    * Unlike the other methods, this is not wrapped in callRequest. execute() runs the Retrofit
    * call synchronously on the calling thread. The caller gets the raw Response, and any exception
    * thrown by the call reaches the caller.
    */
   suspend fun downAuthrization(url : String) : Response<ResponseBody>{
       val api = service.create(BaseApi::class.java)

       return api.downloading(url).execute()

   }

    suspend fun getverifiedType(): NetResult<List<ItemBean>> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            // The map stays empty, but it still goes through DecodeMap.getParamMapBody, the same
            // as the other parameterless requests here.
            val map = mutableMapOf<String,Any>()

            api.getVerifiedTypes(DecodeMap.getParamMapBody(map)).handleResponse()
        }
    }

    suspend fun getGrantUrl() : NetResult<String>{
        return callRequest {
            val api = service.create(BaseApi::class.java)
            api.getGrantUrl(DecodeMap.getParamMapBody(mutableMapOf())).handleResponse()
        }
    }

    suspend fun commitCompanyInfo(params: Map<String, Any>) : NetResult<Any>{
        return callRequest {
            val api = service.create(BaseApi::class.java)
            api.companyVerification(DecodeMap.getParamMapBody(params)).handleResponse()

        }
    }
    suspend fun companyVerificationRecord() : NetResult<CompanyInfoBean>{
        return callRequest {
            val api = service.create(BaseApi::class.java)
            api.companyVerificationRecord(DecodeMap.getParamMapBody(mutableMapOf())).handleResponse()

        }
    }

    suspend fun checkPeopleSendCode(id: Int, checkType: String, card: String,phone : String) : NetResult<Any>{
       return callRequest {
            val api = service.create(BaseApi::class.java)
            // This map is sent as built, without DecodeMap.getParamMapBody. The login token is
            // added here from Api.getLoginToken(), which is read at call time.
            val map = mutableMapOf<String, Any>().apply {
                put("id",id)
                put("checkType",checkType)
                put("card",card)
                put("phone",phone)
                put("loginToken",Api.getLoginToken())
            }
            api.checkPeopleSendCode(map).handleResponse()

        }
    }

    suspend fun checkPeopleVerifyCode( id: Int, code : String,phone : String): NetResult<Any> {
        return callRequest {
            val api = service.create(BaseApi::class.java)
            // This map is built the same way as in checkPeopleSendCode: it is sent raw, with the
            // login token read at call time.
            val map = mutableMapOf<String, Any>().apply {
                put("id",id)
                put("code",code)
                put("phone",phone)
                put("loginToken",Api.getLoginToken())
            }
            api.checkPeopleVerifyCode(map).handleResponse()

        }
    }

    suspend fun giveUpVerification(id : Int):NetResult<Any>{
        return callRequest {
            val api = service.create(BaseApi::class.java)
            // The only parameters are the record id and the login token. The map is not passed
            // through DecodeMap.
            val map = mutableMapOf<String,Any>().apply {
                put("id",id)
                put("loginToken",Api.getLoginToken())
            }
            api.giveUpCompanyVerification(map).handleResponse()

        }
    }

    suspend fun getCodeForSendMsg(params: Map<String, Any>) : NetResult<CustomIdBean>{
        return callRequest {
            val api = service.create(BaseApi::class.java)
            // The caller's params go to DecodeMap.getParamMapBody unchanged. On success, the reply
            // is parsed as a CustomIdBean.
            api.getComVerCode(DecodeMap.getParamMapBody(params)).handleResponse()

        }
    }

    /**
     * Here id is a String, while other methods take an Int. No loginToken is added; the map goes
     * through DecodeMap.getParamMapBody instead.
     */
    suspend fun checkNewVerifiedCode( id : String ,phone : String,code : String) : NetResult<Any>{
        return callRequest {
            val api = service.create(BaseApi::class.java)
            val map = mutableMapOf<String, Any>().apply {
                put("id",id)
                put("phone",phone)
                put("code",code)
            }
            api.checkComVerCode(DecodeMap.getParamMapBody(map)).handleResponse()

        }
    }

}
