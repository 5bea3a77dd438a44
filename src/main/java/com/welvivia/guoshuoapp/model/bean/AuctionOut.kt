/*
 * Serializable holder pairing a list of AuctionItem entries with an untyped, nullable userId.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

data class AuctionOut(
    var userId: Any?,
    val list: List<AuctionItem>,
) : Serializable
