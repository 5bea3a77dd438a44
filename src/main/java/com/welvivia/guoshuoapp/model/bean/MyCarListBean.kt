/*
 * Holds one entry of a vehicle list, with read-only fields except isRepair, which is declared var
 * and can be changed after construction.
 */
package com.welvivia.guoshuoapp.model.bean

/**
 * Prices, transfer and pickup times, and the three overdue counts are kept as strings, so any
 * arithmetic or comparison needs parsing first.
 */
data class MyCarListBean(
    val auctionId: Int,
    val damageTypes: List<String>,
    val endTransferTime: String,
    val homePicture: String,
    val isAgreePick: Boolean,
    val isCertApply: Boolean,
    val isPay: Boolean,
    var isRepair: Boolean,
    val isSignContract: Boolean,
    val isTranGrade: Boolean,
    val isTransfer: Boolean,
    val lable: Int,
    val optType: Int,
    val overduePickUpTime: String,
    val parkPlace: String,
    val payed: Int,
    val totlPrice: String,
    val type: String,
    val vehicleId: String,
    val vehiclePlate: String,
    val vehicleType: String,
    val overDuePickDayNum:String,
    val overDuePayDayNum:String,
    val overDueTransferNum:String

)
