package com.welvivia.guoshuoapp.model.bean

/**
 * Only existState is nullable; the counts and amount are non-null Ints.
 */
data class InvestBean(
    var existState: Int?,  //是否存在 1：存在  0：不存在
    val remaindCount: Int,   //免息额度剩余次数
    val contractAmount: Int, //类型合同金额
    val contractBailOptions: List<BailOptions>
)
