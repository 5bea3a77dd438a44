/*
 * Holds one vehicle's delay application with its dates, day count, remarks and review status, all
 * as plain unparsed strings.
 */
package com.welvivia.guoshuoapp.model.bean

data class DelayApplyDetail(
    val applyTime: String,
    val delayDay: String,
    val delayEndTransferTime: String,
    val endTransferTime: String,
    val remark: String,
    val reviewRemark: String,
    val reviewUserTime: String,
    val status: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehiclePlate: String
)
