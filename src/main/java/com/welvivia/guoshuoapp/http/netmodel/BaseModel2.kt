package com.welvivia.guoshuoapp.http.netmodel

import com.google.gson.annotations.SerializedName

/**
 * 基类data
 */
data class  BaseModel2<T> (
    var code: String?,
    /**
     * 消息
     */
    val msg: String,

    @SerializedName(value = "object")
    var   objects:T?,

    val ok:Boolean
)
