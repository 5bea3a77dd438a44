/*
 * Holds a mutable boolean outcome with a message, and is Serializable so it can be passed as one
 * value.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

data class JudgeOpt(var optFlag: Boolean, var msg: String) : Serializable {
}
