/*
 * Carries a reassignable value, URL and text; Serializable lets instances go through Java object
 * serialization.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

data class OptValsBean(
    var optVal: String,
    var optUrl: String,
    var optTxt: String
):Serializable
