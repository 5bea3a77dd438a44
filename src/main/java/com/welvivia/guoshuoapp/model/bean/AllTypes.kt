/*
 * Bundles four ItemBean lists into one value; equality compares all four lists.
 */
package com.welvivia.guoshuoapp.model.bean

  data class AllTypes  (
        val activeTimes: List<ItemBean>,
        val damageTypes: List<ItemBean>,
        val colors: List<ItemBean>,
        val vehicleAges: List<ItemBean>
    )
