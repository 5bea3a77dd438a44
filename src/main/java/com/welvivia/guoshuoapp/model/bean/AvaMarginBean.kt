package com.welvivia.guoshuoapp.model.bean

/**
 * 可提现部分 冻结金额
 */
data class AvaMarginBean(
    var avaMargin:String,
    var cashoutMoney:String,
)
