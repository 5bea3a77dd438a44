/*
 * Holds one city's id, cityInitiaName and cityName as a Serializable value.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

data class PeriodCity(
    val id: Int,
    val cityInitiaName: String,
    val cityName: String
): Serializable
