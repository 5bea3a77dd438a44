/*
 * Holds one auction group's values as mutable strings plus two string lists, and implements
 * Serializable so instances can go through Java object serialization.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

/**
 * The constructor needs all seventeen values, none nullable; the generated equals, hashCode and
 * copy use every one, including both mutable lists.
 */
data class AuctionGroupInfo(
    var id : String,
    var name : String,
    var homePicture : String,
    var timeInterval : String,
    var startTime : String,
    var startTime1 : String,
    var startAtweek : String,
    var state : String,
    var auctionNum : String,
    var createDate : String,
    var updateDate : String,
    var remark : String,
    var margin : String,
    var damageTypes : MutableList<String>,
    var parkNameStr : MutableList<String>,
    var qualification : String,
    var cowdnEndTime : String,
):Serializable {
}
