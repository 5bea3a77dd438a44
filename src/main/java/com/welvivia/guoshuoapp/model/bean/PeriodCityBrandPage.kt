/*
 * Pairs one group label with its PeriodCity entries, shaped like PeriodBrandPage.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

data class PeriodCityBrandPage(
    val group: String,
    val list: List<PeriodCity>
) : Serializable
