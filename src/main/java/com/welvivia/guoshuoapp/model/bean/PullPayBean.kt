package com.welvivia.guoshuoapp.model.bean

/**
 * All amounts are strings, so parse before arithmetic; only auctionType and contractMargin can be
 * reassigned.
 */
data class PullPayBean(
    val commission: String,//佣金金额(非自用车)
    val integratedServiceFee: String,//综合服务费金额
    val margin: String,//保证金金额
    val noPay: String,//未支付款
    val payed: String,//已支付款
    val rescueFee: String,//施救费金额
    val shouldPay: String,//车款
    val totalAmount: String,//总金额
    var auctionType: String,//拍卖类型 个人1|中介2|自用车3
    var contractMargin: Boolean,//是否交合同保证金 true交 false不交
    val beCheck: String,//审批中是否要停盘 0不用 1要
    val vehicleId: String//车辆id
)
