package com.welvivia.guoshuoapp.model.bean

/**
 * 套餐列表
 */
data class PackageListBean(
    val endTime: String,
    val levelName: String,
    val name: String,
    val num: String,
    val startTime: String,
    val status: String
)
