/*
 * Wraps a single real-name verification value, kept as a string.
 */
package com.welvivia.guoshuoapp.model.bean

data class IndentSuccessBean(
    val realNameVerified: String
)
