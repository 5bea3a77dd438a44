/*
 * Describes one vehicle's evaluation as plain strings; only tranGrade is a var, so it alone can
 * change after construction.
 */
package com.welvivia.guoshuoapp.model.bean

data class EvaluationInfoBean(
    val deduct: String,
    val margin: String,
    var tranGrade: String,
    val tranGradeCon: String,
    val vehicleId: String,
    val vehiclePlate: String,
    val vehicleState: String,
    val vehicleType: String
)
