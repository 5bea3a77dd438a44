/*
 * Holds one vehicle report's ids, cover image, registration date, plate, title and damage type;
 * every field is a mutable var.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

data class PeriodReport(
    var id: Int,
    var vehicleId: Int,// 车辆序列号
    var coverUrl: String,// 封面图
    var vehicleNo: String,
    var firstRegisterDate: String,
    var vehiclePlate: String,
    var title: String,// 车描述
    var damageType: String

) : Serializable
