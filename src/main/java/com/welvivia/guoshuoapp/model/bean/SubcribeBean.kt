/*
 * Immutable data holder with one read-only list of BrandEntity items, mySubscribe.
 */
package com.welvivia.guoshuoapp.model.bean

import com.welvivia.guoshuoapp.ui.widget.IndexableListView.BrandEntity

data class SubcribeBean(val mySubscribe: List<BrandEntity>)
