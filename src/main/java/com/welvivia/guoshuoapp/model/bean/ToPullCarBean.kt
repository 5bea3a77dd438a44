/*
 * Holds one immutable record of flags, counts, text and coordinate values. It has no behaviour of
 * its own, and every property is non-null, so whatever builds it must supply all of them.
 */
package com.welvivia.guoshuoapp.model.bean

/**
 * Every property is a constructor val, so the generated equals, hashCode, toString, copy and
 * componentN functions cover all 23 of them. The coordinates, shouldPay and the day counts are
 * stored as strings, so callers must convert them before doing arithmetic.
 */
data class ToPullCarBean(val isAgreePick:Boolean,
                         val isPay:Boolean,
                         val isSignContract:Boolean,
                         val pickUpMode:String,
                         val lat:String,
                         val lng:String,
                         val noPay:Int,
                         val overduePay:Boolean,
                         val overduePayTime:String,
                         val overduePayTimeStr:String,
                         val overduePickUp:Boolean,
                         val overduePickUpTime:String,
                         val overduePickUpTimeStr:String,
                         val parkPlace:String,
                         val payed:Int,
                         val reservaPickUpTime:String,
                         val shouldPay:String,
                         val vehiclePlate:String,
                         val vehicleNo:String,
                         val beCheck: String,
                         val vehicleId: String,
                         val overDuePickDayNum: String,
                         val overDuePayDayNum: String,
)
