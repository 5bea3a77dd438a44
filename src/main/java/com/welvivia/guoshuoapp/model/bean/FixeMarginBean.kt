package com.welvivia.guoshuoapp.model.bean

/**
 * 固定保证金
 */
data class FixeMarginBean(
    val officeType: Int,  //合同类型
    val freezeCountTotal: String,  //已冻结保证金
    val waitSettleAmountTotal: String,  //预提车辆价值
    val contractedIds: String,  //已签署合同id
    val contractId: String,  //合同id
    val ruleId: String,  //规则id
    val waitPayAmount: String, //待支付金额
    val avaMargin: String,   //可用保证金
)
