/*
 * Turns any Throwable from a request into a ResultException with a short code and a message to
 * show; a ResultException is passed through unchanged.
 */
package com.welvivia.guoshuoapp.newpack.net

import com.google.gson.JsonParseException
import com.welvivia.guoshuoapp.http.netmodel.ResultException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * Turns an exception thrown by a request into the ResultException the screens show.
 */
object DealException {

    /**
     * Branches are tried in order, so the timeout and unknown-host cases must stay above their
     * IOException parent or they would report NETERROR; an HTTP 404 becomes code "404".
     */
    @JvmStatic
    fun handlerException(e: Throwable): ResultException = when (e) {
        is ResultException -> e
        is HttpException -> ResultException(e.code().toString(), "服务器异常(${e.code()})")
        is SocketTimeoutException -> ResultException("TIMEOUT", "网络连接超时，请稍后重试")
        is UnknownHostException -> ResultException("NONET", "网络不可用，请检查网络")
        is IOException -> ResultException("NETERROR", "网络连接失败，请稍后重试")
        is JsonParseException, is IllegalStateException -> ResultException("PARSEERROR", "数据解析错误")
        else -> ResultException("UNKNOWN", e.message ?: "未知错误")
    }
}
