/*
 * Holds a named entry with a status, plus value, URL and text fields that can be reassigned.
 */
package com.welvivia.guoshuoapp.model.bean

data class OptImporValBean(
    val name: String,
    val status: String,
    var optVal: String,
    var optUrl: String,
    var optTxt: String
)
