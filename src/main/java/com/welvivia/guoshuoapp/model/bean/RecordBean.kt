package com.welvivia.guoshuoapp.model.bean

/**
 * cardWay is text, so compare it with "1" or "2", not integers.
 */
data class RecordBean(
    val address: String,//收货地址
    val cardWay: String,//物流方式 1自提 2邮寄
    val courierCompany: String,//快递公司
    val courierNum: String//快递单号
)
