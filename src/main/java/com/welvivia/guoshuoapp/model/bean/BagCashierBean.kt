/*
 * Carries avaMargin, bagId and price as strings; canUseAvaMargin and price stay mutable.
 */
package com.welvivia.guoshuoapp.model.bean

data class BagCashierBean(
    val avaMargin:String,
    val bagId:String,
    var canUseAvaMargin:Boolean,
    var price:String,
)
