/*
 * Immutable record of one transfer; every value, including times and statuses, is a non-null
 * String with no parsing.
 */
package com.welvivia.guoshuoapp.model.bean

/**
 * Equality and copy cover all fifteen fields.
 */
data class TransferInfoBean(
    val checkStatus: String,
    val checkTxt: String,
    val endTransferTime: String,
    val infoInvoice: String,
    val infoOne: String,
    val infoThree: String,
    val infoTwo: String,
    val newDriving: String,
    val personUserName: String,
    val personUserPhone: String,
    val transferTime: String,
    val vehiclePlate: String,
    val vehicleNo: String,
    val vehicleId: String,
    val delayStatus: String
)
