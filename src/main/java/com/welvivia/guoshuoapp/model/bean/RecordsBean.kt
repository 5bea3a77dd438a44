/*
 * Holds one record as fifteen immutable strings plus an integer id; as a data class, equality and
 * hashing compare all sixteen properties.
 */
package com.welvivia.guoshuoapp.model.bean

data class RecordsBean(
	val id: Int,
	val classificationName: String,
	val color: String,
	val vehicleAge: String,
	val followState: String,
	val damageType: String,
	val provinceStr: String,
	val cityStr: String,
	val activeTime: String,
	val createDate: String,
	val remark: String,
	val vehicleAgeStr: String,
	val colorStr: String,
	val vehicleType: String,
	val followStateStr: String,
	val damageTypeStr: String
)
