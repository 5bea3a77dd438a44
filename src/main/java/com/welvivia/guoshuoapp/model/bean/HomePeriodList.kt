/*
 * Holds one vehicle's listing data in mutable fields.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

/**
 * Serializable lets the whole object be written by Java serialization, which then also requires
 * each DamageType in the list to be serializable.
 */
data class HomePeriodList(
        var vehicleId: Int,
        var homePicture: String,
        var preserveCityName: String,
        var isOffer:Boolean,
        var status: String,
        var endTime: String,
        var vehicleType: String,
        var displacement: String,
        var driveType: String,
        var damageType: List<DamageType>,
        var firstRegisterDate: String
        ) : Serializable
