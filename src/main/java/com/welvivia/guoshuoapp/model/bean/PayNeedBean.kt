/*
 * Serializable holder: officeType is fixed once built, while the six string fields can be
 * reassigned afterwards.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

data class PayNeedBean(
    val officeType: Int,
    var waitPayAmount: String,
    var ruleId: String,
    var contractId: String,
    var contractedIds :String,
    var waitSettleAmountTotal:String,
    var freezeCountTotal:String
) : Serializable
