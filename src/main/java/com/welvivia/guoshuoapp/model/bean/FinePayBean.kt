package com.welvivia.guoshuoapp.model.bean

/**
 * 罚款支付
 */
data class FinePayBean(
    val amount: String,    //总金额
    val avaMargin: String,  //可用保证金
    val useBalance: Boolean      //是否使用可用保证金
)
