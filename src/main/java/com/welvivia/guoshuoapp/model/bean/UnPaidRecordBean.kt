/*
 * Carries one unpaid fine record tied to a vehicle, with every value, including the amount, held
 * as a string.
 */
package com.welvivia.guoshuoapp.model.bean

data class UnPaidRecordBean(
    val amount: String,
    val createDate: String,
    val fineType: String,
    val fineTypeName: String,
    val recordId: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehiclePlate: String,
    val vehicleType: String
) {

}
