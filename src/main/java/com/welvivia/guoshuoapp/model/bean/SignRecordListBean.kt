/*
 * Holds one sign record row: rule, level, period, state and contract values as strings, with
 * ruleFutureCount the only Int field.
 */
package com.welvivia.guoshuoapp.model.bean

data class SignRecordListBean(

    val ruleAmount : String,
    val ruleName : String,
    val ruleCount : String,
    val endTimeStr1 : String,
    val recordState : String,
    val recordStateStr : String,
    val levelName : String,
    val periodStr : String,
    val contractTimeStr : String,
    val contractId : String,
    val ruleFutureCount : Int
    )
