/*
 * Holds vehicleId, amount and avaMargin together, all kept as strings.
 */
package com.welvivia.guoshuoapp.model.bean

data class AvamaginBean(
    val vehicleId:String,
    val amount:String,
    val avaMargin:String,
)
