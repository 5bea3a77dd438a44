/*
 * Immutable record of one certificate's state, type and type name.
 */
package com.welvivia.guoshuoapp.model.bean

data class CertsBean(
        val cardState: String, // 证件状态
        val type: String, // 证件类型
        val typeName: String // 证件类型名称
)
