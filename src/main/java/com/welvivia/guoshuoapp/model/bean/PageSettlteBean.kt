/*
 * Read-only holder of five fields; amounts stay strings, not parsed numbers.
 */
package com.welvivia.guoshuoapp.model.bean

data class PageSettlteBean(
    val waitSettleAmount: String,
    val freezeCount: Int,
    val waitPayBreakAmount: String,
    val btnType: String,
    val btnTip: String
)
