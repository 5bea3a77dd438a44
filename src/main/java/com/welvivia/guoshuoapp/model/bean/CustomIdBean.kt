/*
 * Wraps a single string id in an immutable data class.
 */
package com.welvivia.guoshuoapp.model.bean

data class CustomIdBean(
    val id: String
)
