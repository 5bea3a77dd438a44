package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

/**
 * Only checked is var, and as a constructor property it counts in equals and hashCode, so toggling
 * it changes equality.
 */
data class VipActivatedPackageDes(
    val ruleId: String, //	策略id
    val ruleName: String, //	策略名称
    val ruleAmount: String, //	金额
    val ruleAmountFmt: String, //	金额
    val periodType: String, //	单位
    val periodSize: String, //	规则大小
    val periodStr: String, //	周期转码
    val levelName: String, //	套餐名称
    val hotState: String, //	热度状态
    val ruleCount: String, //	总共购买份数
    val certType: String, //	证照类型
    val remaindCount: String, //	剩余可购买份数
    val recordState: Int, //	状态
    val recordStateStr: String, //	状态转码
    val endTimeStr1: String, //	有效期
    val contractId: String,
    val count: String,
    val amount: String,
    val period: String,
    val futureCount: Int,
    var checked: Boolean
) : Serializable
