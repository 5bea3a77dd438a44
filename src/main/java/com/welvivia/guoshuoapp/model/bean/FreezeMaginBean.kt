package com.welvivia.guoshuoapp.model.bean

//保证金冻结信息
data class FreezeMaginBean(
    val freezeAmount: Float,
    val freezeCount: Int,
    val freezeList: List<FreezeListBean>
)
