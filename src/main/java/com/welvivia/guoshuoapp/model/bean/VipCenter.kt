/*
 * Holds a VIP center summary as immutable values, with most totals kept as strings but the future
 * count total as an Int, and is Serializable.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

data class VipCenter(
    val contractAmountTotal: String,
    val freezeCountTotal: String,
    val remaindCountTotal: String,
    val periodSize: Int,
    val levelId: String,
    val levelName: String,
    val recordState: Int,
    val recordStateStr: String,
    val endTimeStr: String,
    val contractId: String,
    val bgUrl: String,
    val futureCountTotal: Int
) : Serializable
