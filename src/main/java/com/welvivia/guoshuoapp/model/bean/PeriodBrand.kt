/*
 * Serializable holder of an integer id and two name strings, compared by all three.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

data class PeriodBrand(
    val id: Int,
    val initianame: String,
    val name: String
):Serializable
