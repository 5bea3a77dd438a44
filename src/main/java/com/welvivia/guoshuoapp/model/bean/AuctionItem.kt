package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

/**
 * 竞拍包
 */
data class AuctionItem(
    val id: Int,
    val name: String,
    val homePicture: String,
    val timeInterval: Int,
    val startTime: String,
    val startTime1: String,
    val startAtweek: String,
    val state: String,
    val auctionNum: Int,
    val createDate: String?,
    val updateDate: String?,
    val remark: String?,
    val margin: Double,
    val auctioned: Boolean,
    val currUserId: Int,
    val checkRemindUser: Boolean,
    val cowdnEndTime: Int,
    val damageTypes: MutableList<String>,
    val parkNameStr: MutableList<String>,
    val flag: Boolean,
) : Serializable
