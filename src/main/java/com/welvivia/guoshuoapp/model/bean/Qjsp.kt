package com.welvivia.guoshuoapp.model.bean

/**
 * All image addresses share one string; split on commas to get each.
 */
data class Qjsp(
    val fullImgs: String//图片地址 多个地址逗号拼接
)
