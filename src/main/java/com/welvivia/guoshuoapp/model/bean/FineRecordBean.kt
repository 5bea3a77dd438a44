package com.welvivia.guoshuoapp.model.bean

/**
 * 罚款记录
 */
data class FineRecordBean(
    val amount: String,   //金额
    val fineType: String, //罚款类型
    val fineTypeName: String,  //罚款名称
    val payStatus: String,       //支付状态
    val payTime: String,        //支付时间
    val payType: String,       //支付类型
    val recordId: String,       //记录id
    val vehicleId: String,       //车辆id
    val vehicleNo: String       //车牌号
)
