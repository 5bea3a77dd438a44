/*
 * A sealed result type for network calls. Success variants carry data plus an optional message,
 * code or extras, error variants carry a ResultException or code, and Loading marks a pending
 * call.
 */
package com.welvivia.guoshuoapp.http.netmodel

import com.welvivia.guoshuoapp.model.api.ExtsBean


sealed class NetResult<out T> {
    data class Success<out T>(val data: T) : NetResult<T>()
    data class SuccessWithMsg<out T>(val data: T, var msg: String?,var exts : ExtsBean?,var code:String?) : NetResult<T>()
    data class SuccessWithObject<out T>(val data: T,var msg:String?,var code: String?):NetResult<T>()
    /**
     * Typed as Nothing, so with covariant T it fits any NetResult<T>.
     */
    data class Error(val exception: ResultException) : NetResult<Nothing>()
    data class ErrorWithCode(val exception: ResultException,var code : String?) : NetResult<Nothing>()
    data class ErrorWithData<out T>(val exception: ResultException,val data:T) : NetResult<T>()
    data class ErrorNoHand(val code:String?):NetResult<Nothing>()
    /**
     * Holds only a flag; T is never stored, so it fits any expected type.
     */
    data class OkBool<out T> (val ok: Boolean?) : NetResult<T>()
    data class Exts(var exts: ExtsBean?):NetResult<Nothing>()
    class Loading<out T> : NetResult<T>()
}
