/*
 * Wraps a single Int, smsCodeCount, so that instances compare by value.
 */
package com.welvivia.guoshuoapp.model.bean

data class CustDownBean(
    val smsCodeCount: Int
)
