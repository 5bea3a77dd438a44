/*
 * Wraps a list of CarBean items in one immutable value.
 */
package com.welvivia.guoshuoapp.model.bean

data class CarInfoList(
    val list: List<CarBean>
)
