/*
 * Carries one VIP review outcome, with boolean and numeric review flags and a remark, for an
 * office type and contract.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

data class VipVerifyResult (val officeType: Int,
                            val contractId: String,
                            val reviewState: Boolean ,
                            val reviewFlag: Int,
                            val reviewRemark:String): Serializable
