package com.welvivia.guoshuoapp.model.bean

/**
 * 查看套餐详情
 */
data class PackageBean(
    val id: String,
    val name: String,
    val num: String,
    val price: String,
    val takeType: String
)
