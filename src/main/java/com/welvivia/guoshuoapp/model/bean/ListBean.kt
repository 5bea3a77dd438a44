/*
 * Describes one page of results: the records plus total, size, current, pages and searchCount.
 */
package com.welvivia.guoshuoapp.model.bean

data class ListBean<T>(
    val records: List<T>,
    val total: Int,
    val size: Int,
    val current: Int,
    val pages: Int,
    val searchCount: Boolean
)
