/*
 * Holds one vehicle's fields in a Serializable data class whose properties are all var, so each
 * can be reassigned.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

/**
 * Serializing an instance works only if each DamageType in damageType is itself Serializable.
 */
data class FollowPeriod(
        var vehicleId: Int,
        var vehicleType: String,
        var damageType: MutableList<DamageType>,
        var homePicture: String,
        var isDeal: Int,
        var isTmpStorage: Int,
        var isToDetail: Boolean,
        var isWinOffer: Int,
        var offerPrice: String,
        var parkingPlace: String,
        var winPrice: String,
        var displacement: String,
        var driveType: String
) : Serializable
