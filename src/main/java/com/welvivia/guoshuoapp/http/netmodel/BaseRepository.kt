/*
 * Turns network calls and their responses into NetResult values, and builds multipart form parts.
 * callRequest and callPayRequest run a suspend call and turn any thrown exception into a failure
 * result. handleResponse and handleResponseWithObject then read the response code: SQUEEZEOUT and
 * NOTLOGIN show a re-login dialog, and READNOTICE may open the notice screen. The field i is
 * shared by both handlers, so only the first NOTLOGIN in an instance's life shows its dialog;
 * nothing in this class resets it. executeFileMap turns a parameter map into RequestBody parts for
 * a multipart upload.
 */
package com.welvivia.guoshuoapp.http.netmodel

import com.alibaba.fastjson.JSON
import com.welvivia.guoshuoapp.manager.ActivityManager
import com.welvivia.guoshuoapp.model.bean.PayResultBean
import com.welvivia.guoshuoapp.newpack.net.DealException
import com.welvivia.guoshuoapp.ui.activity.NoticeActivity
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.IntentUtils
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import okhttp3.MediaType
import okhttp3.RequestBody

open class BaseRepository {
    // 登录失效对话框只在第一次时弹出
    var i = 0
    /**
     * 支付结果
     * @param call Function1<Continuation<T>, Any>
     * @return PayResultBean
     */
    suspend fun callPayRequest(call: suspend () -> PayResultBean): PayResultBean {
        return try {
            call()
        } catch (e: Exception) {
            // Every exception becomes a failed bean with code "-1" and a fixed retry message; the
            // other nine fields are null.
            PayResultBean("-1", "支付失败请重试", null, null, null, null, null, null, null, null)
        }
    }

    /**
     * 借口数据请求
     * @param call Function1<Continuation<T>, Any>
     * @return NetResult<T>
     */
    suspend fun <T> callRequest(call: suspend () -> NetResult<T>): NetResult<T> {
        return try {
            call()
        } catch (e: CancellationException) {
            // This catch must stay before the generic Exception catch. Cancellation is itself an
            // Exception, so reordering would send it through DealException instead of returning
            // ErrorNoHand with only the message.
            e.printStackTrace()
            NetResult.ErrorNoHand(e.message)
        }catch (e : Exception){
            e.printStackTrace()
            // Any other failure is mapped by DealException.handlerException before being wrapped
            // in NetResult.Error.
            NetResult.Error(DealException.handlerException(e))
        }
    }
    suspend fun <T> handleResponse(
        response: BaseModel<out T?>,
        successBlock: (suspend CoroutineScope.() -> Unit)? = null,
        errorBlock: (suspend CoroutineScope.() -> Unit)? = null
    ) = coroutineScope {
        when {
            // Both login codes are checked before ok, so they run errorBlock and return Error
            // whatever the rest of the response holds.
            response.code == "SQUEEZEOUT" -> {
                errorBlock?.let { it() }
                // Unlike NOTLOGIN, this branch does not check i, so the dialog appears on every
                // SQUEEZEOUT response.
                DialogUtils.showReLoginDialog("您的账号在其他设备上登录!", "重新登录")
                NetResult.Error(ResultException(response.code.toString(), response.msg))
            }
            response.code == "NOTLOGIN" -> {
                errorBlock?.let { it() }
                // With i at 0, the first NOTLOGIN shows the dialog and sets i to 1. Later NOTLOGIN
                // responses skip the dialog but still return Error.
                if (i == 0) {
                    i++
                    DialogUtils.showReLoginDialog("登录失效，请重新登录!", "重新登录")
                }
                NetResult.Error(ResultException(response.code, response.msg))
            }
            else -> {
                // successBlock runs for every response that is not a login failure, including ones
                // where ok is false.
                successBlock?.let { it() }
                when {
                    response.ok -> {
                        // The cast to T is unchecked because of erasure, so a null or mismatched
                        // data value passes through here without error.
                        NetResult.SuccessWithMsg(response.data as T, response.msg, response.exts,response.code)
                    }
                    // A failure keeps its data only when data is non-null and msg is exactly
                    // "不可注销"; every other failure drops the data.
                    response.data != null && "不可注销" == response.msg ->{
                        NetResult.ErrorWithData(ResultException(response.code,response.msg),response.data as T)
                    }
                    else -> {
                        if (response.code == "READNOTICE") {
                           // The notice screen opens with data serialized by fastjson only when
                           // isHere returns null for NoticeActivity, so a second READNOTICE does
                           // not stack another screen.
                           if( ActivityManager.getInstance().isHere(NoticeActivity::class.java)==null){
                               IntentUtils.readNotice(JSON.toJSONString(response.data))
                           }
                            // The message is blanked for READNOTICE, so the result carries only
                            // the code.
                            NetResult.Error(ResultException(response.code, ""))
                        }else{
                            NetResult.Error(ResultException(response.code, "${response.msg}"))
                        }
                    }
                }
            }
        }
    }
    /**
     * Lets a response call handleResponse() on itself with no success or error blocks.
     */
    suspend fun <T> BaseModel<out T?>.handleResponse(): NetResult<T> = handleResponse(this)

    /**
     * Follows the same code order as handleResponse but reads objects and returns
     * SuccessWithObject, and it has no branch that keeps data on failure.
     */
    suspend fun <T> handleResponseWithObject(
        response: BaseModel2<out T?>,
        successBlock: (suspend CoroutineScope.() -> Unit)? = null,
        errorBlock: (suspend CoroutineScope.() -> Unit)? = null
    ) = coroutineScope {
        when {
            response.code == "SQUEEZEOUT" -> {
                errorBlock?.let { it() }
                DialogUtils.showReLoginDialog("您的账号在其他设备上登录!", "重新登录")
                NetResult.Error(ResultException("${response.code}", response.msg))
            }
            response.code == "NOTLOGIN" -> {
                errorBlock?.let { it() }
                if (i == 0) {
                    i++
                    DialogUtils.showReLoginDialog("登录失效，请重新登录!", "重新登录")
                }
                NetResult.Error(ResultException("${response.code}", response.msg))
            }
            else -> {
                successBlock?.let { it() }
                when {
                    response.ok -> {
                        NetResult.SuccessWithObject(response.objects as T, response.msg,response.code)
                    }
                    else -> {
                        if (response.code == "READNOTICE") {
                            if( ActivityManager.getInstance().isHere(NoticeActivity::class.java)==null){
                                IntentUtils.readNotice(JSON.toJSONString(response.objects))
                            }
                            NetResult.Error(ResultException(response.code, ""))
                        }else{
                            NetResult.Error(ResultException(response.code, response.msg))
                        }
                    }
                }
            }
        }
    }

    /**
     * 支付结果
     * @param resultBean PayResultBean
     * @return PayResultBean
     */
    suspend fun handlePayResponse(resultBean: PayResultBean) = coroutineScope {
        // Returns the bean unchanged; coroutineScope only makes the call suspend.
        resultBean
    }
    /**
     * The member and this extension would both compile to handlePayResponse(PayResultBean), so the
     * JVM name is changed to avoid the clash.
     */
    @JvmName("handlePayResponseOf")
    suspend fun PayResultBean.handlePayResponse(): PayResultBean = handlePayResponse(this)
    /**
     * 构建文件参数
     * @param params Map<String, Any?>?
     * @return MutableMap<String, RequestBody>
     */
    fun executeFileMap(params: Map<String, Any?>?): MutableMap<String, RequestBody> {
        // A null map is rejected with an exception, while an empty map yields an empty result.
        if (params == null) {
            throw IllegalArgumentException("请求参数params不能为null!!!")
        } else {
            val mutableMapOf = mutableMapOf<String, RequestBody>()
            for (param in params.entries) {
                // Entries with null values are skipped without error.
                if (param.value != null) {
                    // For a File, the key gets "; filename=" and the file name appended. If the
                    // key is later wrapped as name="key", avatar with a.jpg gives name="avatar";
                    // filename="a.jpg". An Int is sent as its decimal text, and any other type
                    // throws.
                    when (param.value) {
                        is File ->
                            mutableMapOf.put(
                                param.key + "\"; filename=\"" + (param.value as File).name,
                                RequestBody.create(
                                    MediaType.parse("multipart/form-data;charset=UTF-8"),
                                    param.value as File
                                )
                            )
                        is String ->
                            mutableMapOf.put(
                                param.key,
                                RequestBody.create(
                                    MediaType.parse("text/plain"),
                                    param.value as String
                                )
                            )
                        is Int ->
                            mutableMapOf.put(
                                param.key,
                                RequestBody.create(
                                    MediaType.parse("text/plain"),
                                    "${param.value as Int}"
                                )
                            )
                        else -> throw IllegalArgumentException("上传文件请求的参数值必须为File/String/Int类型!!!")
                    }
                }
            }
            return mutableMapOf
        }
    }
}
