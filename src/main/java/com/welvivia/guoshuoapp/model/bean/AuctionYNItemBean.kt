/*
 * Serializable wrapper around one read-only boolean flag named set.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

data class AuctionYNItemBean(
    val set: Boolean
) : Serializable
