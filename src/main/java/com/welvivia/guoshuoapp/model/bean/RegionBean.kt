/*
 * Holds one immutable region row and exposes it to the wheel view library through TextProvider.
 */
package com.welvivia.guoshuoapp.model.bean

import com.github.gzuliyujiang.wheelview.contract.TextProvider

data class RegionBean(
	val id: String,
	val name: String,
	val parentid: Int,
	val shortname: String,
	val level: Int,
	val citycode: String,
	val zipcode: String,
	val fullname: String,
	val longitude: String,
	val latitude: String,
	val pinyin: String,
	val isuse: Int
):TextProvider{
	/**
	 * Supplies only name as the item's text.
	 */
	override fun provideText(): String {
		return name
	}
}
