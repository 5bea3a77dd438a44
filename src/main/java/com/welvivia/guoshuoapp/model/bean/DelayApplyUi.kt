/*
 * Groups a vehicle's identifiers and end transfer time with DamageType day entries.
 */
package com.welvivia.guoshuoapp.model.bean

data class DelayApplyUi(
    val days: List<DamageType>,
    val endTransferTime: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehiclePlate: String
)
