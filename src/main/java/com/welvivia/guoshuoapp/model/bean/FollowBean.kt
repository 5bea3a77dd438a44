/*
 * Carries one vehicle record as read-only values; being Serializable, it can go through standard
 * Java object serialization.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

/**
 * Equality, hashCode and copy cover all eighteen fields; damageTypes is a fixed reference to a
 * mutable list, so its contents can still change.
 */
data class FollowBean(
    val vehicleId: Int,
    val type: String,
    val groupId: Int,
    val groupName: String,
    val vehicleType: String,
    val displacement: Double,
    val driveType: String,
    val firstRegisterDate: String,
    val startingPrice: Int,
    val startTime: String,
    val domicile: String,
    val parkPlace: String,
    val lable: Int,
    val homePicture: String,
    val damageTypes: MutableList<String>,
    val state: String,
    val currPrice: String,
    val myPrice: String
): Serializable
