/*
 * Serializable named item holding a status string and its OptValsBean list.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

data class DeteItemBean(
    val name: String,
    val status: String,
    val optVals: List<OptValsBean>
) : Serializable
