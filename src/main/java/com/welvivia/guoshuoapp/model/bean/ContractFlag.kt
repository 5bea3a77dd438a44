/*
 * Wraps a single non-null Boolean so that instances compare by value.
 */
package com.welvivia.guoshuoapp.model.bean

data class ContractFlag(
    val contractFlag: Boolean
)
