package com.welvivia.guoshuoapp.model.bean

/**
 * 发车 添加 图片
 */
data class Nstp(
    val intImg: String
)
