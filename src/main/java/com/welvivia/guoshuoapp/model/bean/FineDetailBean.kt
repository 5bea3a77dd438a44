/*
 * Describes one vehicle fine and its payment as read-only strings, so amount, dates and status are
 * not parsed here.
 */
package com.welvivia.guoshuoapp.model.bean

data class FineDetailBean(
    val amount: String,
    val createDate: String,
    val fineType: String,
    val fineTypeName: String,
    val payStatus: String,
    val payTime: String,
    val payType: String,
    val vehicleNo: String,
    val vehicleType: String
)
