/*
 * Pairs one group label with the PeriodBrand entries listed under it.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

data class PeriodBrandPage(
    val group: String,
    val list: List<PeriodBrand>
) : Serializable
