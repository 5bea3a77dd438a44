/*
 * Gson-mapped holder of ten string fields, each nullable and reassignable.
 */
package com.welvivia.guoshuoapp.model.bean

import com.google.gson.annotations.SerializedName

data class PayResultBean(
  @SerializedName(value = "package") var mPackage: String?,
  var appid: String?,
  var sign: String?,
  var partnerid: String?,
  var prepayid: String?,
  var timestamp: String?,
  var noncestr: String?,
  var ok : String?,
  var msg: String?,
  var alidata : String?
)
