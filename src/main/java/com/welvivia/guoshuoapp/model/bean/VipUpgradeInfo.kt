/*
 * Holds one immutable set of VIP upgrade figures: amounts, counts, a rule id, contract
 * identifiers, and package descriptions for the contracted items and the rule.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

/**
 * Money amounts are Strings except spareAmount, a Long, so they must be parsed before arithmetic;
 * as a data class, equals and copy cover all fifteen fields, lists included.
 */
data class VipUpgradeInfo(val waitSettleAmountTotal : String,
                          val freezeCountTotal : Int,
                          val remaindCountTotal : String,
                          val futureCountTotal : Int,
                          val recordCount : Int,
                          val ruleId : String,
                          val avaCount:Int,
                          val waitPayAmount:String,
                          val spareAmount:Long,
                          val officeType:Int,
                          val contractId:String,
                          val contractedIds : String,
                          val opeFlag : Int,
                          val contractedList : List<VipActivatedPackageDes>,
                          val contractRule : VipActivatedPackageDes): Serializable
