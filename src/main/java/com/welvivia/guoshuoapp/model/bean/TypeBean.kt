/*
 * Pairs an enumName value with a name; both are non-null Strings.
 */
package com.welvivia.guoshuoapp.model.bean

data class TypeBean(
    val enumName: String,
    val name: String
)
