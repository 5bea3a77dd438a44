/*
 * Pairs a BrandEntity list, hotTypes, with an AllTypesBean list, allTypes.
 */
package com.welvivia.guoshuoapp.model.bean

import com.welvivia.guoshuoapp.ui.widget.IndexableListView.BrandEntity

data class SubscribeBranch(val hotTypes: List<BrandEntity>, val allTypes: List<AllTypesBean>)
