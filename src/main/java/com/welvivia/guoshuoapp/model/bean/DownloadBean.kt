/*
 * Reports a download's progress, state and message, with a nullable file; every field except msg
 * can be reassigned.
 */
package com.welvivia.guoshuoapp.model.bean

import java.io.File

data class DownloadBean(
        var processvalue: Int,
        var state: Int,
        var file: File?,
        val msg: String
)
