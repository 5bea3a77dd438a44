/*
 * Carries one vehicle's record as read-only, non-null strings: plate, numbers, contact person,
 * check status and text, and front, left, rear, right and video post values.
 */
package com.welvivia.guoshuoapp.model.bean

data class RepairCarBean (
    val checkStatus :String,
    val checkTxt :String,
    val endTransferTime :String,
    val personUserName :String,
    val personUserPhone :String,
    val postFront :String,
    val postLeft :String,
    val postRear :String,
    val postRight :String,
    val postVideo :String,
    val vehiclePlate :String,
    val vehicleNo :String,
    val vehicleId :String,

    )
