package com.welvivia.guoshuoapp.model.bean

/**
 * 描述：证件办理申请记录
 */
data class CertApplyListBean(
        val applyStatus: String, // 状态
        val applyStatusName: String, // 状态名称
        val type: String, // 证件类型
        val typeName: String // 证件名称
)
