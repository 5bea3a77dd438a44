package com.welvivia.guoshuoapp.model.bean

//是否存在分享过的兑换码
data class HasDetectionBean(
    val isExist: String,  //1:存在 0：不存在
    val isBuy: String,  //1：通过体验中心购买  0：非体验中心购买
    val num: String //车辆检测包剩余可分享使用次数
)
