/*
 * Groups a mutable list of PackageBean with an isbuy flag and offerNum text.
 */
package com.welvivia.guoshuoapp.model.bean

data class PackageSeleBean(
    val bags: MutableList<PackageBean>,
    val isbuy: Boolean,
    val offerNum: String
)
