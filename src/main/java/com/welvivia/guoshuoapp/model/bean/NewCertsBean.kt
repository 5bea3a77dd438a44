package com.welvivia.guoshuoapp.model.bean

/**
 * 最新证件
 */
data class NewCertsBean(
    val cardState: String,
    val type: String,
    val typeName: String,
    val recordHis: RecordBean
)
