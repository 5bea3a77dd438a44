package com.welvivia.guoshuoapp.http.netmodel

import com.welvivia.guoshuoapp.model.api.ExtsBean

/**
 * 基类data
 */
data class BaseModel<T> (
    val code: String?,
    val msg: String?,
    val data:T,
    var exts:ExtsBean?,
    val  ok:Boolean)
