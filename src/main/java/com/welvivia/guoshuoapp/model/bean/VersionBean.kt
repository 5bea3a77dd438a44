/*
 * Carries one app version entry: the version is an integer, while dates and text stay strings.
 */
package com.welvivia.guoshuoapp.model.bean

data class VersionBean(
    val id: Int,
    val version: Int,
    val content: String,
    val platform: String,
    val downUrl: String,
    val createDate: String,
    val updateDate: String,
    val remark: String,
) {

}
