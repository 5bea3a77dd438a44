/*
 * Holds an activated VIP package and its mutable list of contract rules, and implements
 * Serializable.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

data class VipActivatedPackage(
    val officeType: String,
    val contractId:String,
    val contractRules: MutableList<VipActivatedPackageDes>
): Serializable
