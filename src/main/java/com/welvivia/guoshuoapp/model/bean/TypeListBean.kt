/*
 * Groups a list of DeteItemBean entries with a single parTypeName string.
 */
package com.welvivia.guoshuoapp.model.bean

data class TypeListBean(
    val typeList: List<DeteItemBean>,
    val parTypeName: String
)
