/*
 * Pairs a group label with the BrandEntity items listed under it.
 */
package com.welvivia.guoshuoapp.model.bean

import com.welvivia.guoshuoapp.ui.widget.IndexableListView.BrandEntity

  data class AllTypesBean  (
        val group: String,
        val list: List<BrandEntity>
    )
