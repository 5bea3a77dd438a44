/*
 * Holds one vehicle's base record as immutable values. Dates, document and registration fields are
 * strings, displacement is a Double, and damageTypeas carries a list of TypeBean entries.
 * Equality, hashing and copy come from the data class.
 */
package com.welvivia.guoshuoapp.model.bean

data class BaseInfoCarBean(
    val ascription: String,
    val certificate: String,
    val compInsExpireDate: String,
    val damageType: String,
    val damagedFrameNumber: String,
    val dismantled: String,
    val displacement: Double,
    val driveType: String,
    val drivingLicense: String,
    val engineNo: String,
    val firstRegisterDate: String,
    val frameNo: String,
    val fuelType: String,
    val keyNum: String,
    val mileage: String,
    val natureUsage: String,
    val productionDate: String,
    val purchaseTaxCer: String,
    val registration: String,
    val skylight: String,
    val vehicleNo: String,
    val vehiclePlateNum: String,
    val vehicleType: String,
    val damageTypeas: List<TypeBean>
)
