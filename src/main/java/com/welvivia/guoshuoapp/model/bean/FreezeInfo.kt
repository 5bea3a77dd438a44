/*
 * Carries a rule amount and available margin as strings, plus untyped payment types.
 */
package com.welvivia.guoshuoapp.model.bean

data class FreezeInfo(
    val ruleAmount: String,
    val avaMargin: String,
    val payTypes: List<Any>
)
