/*
 * Callback that receives an integer progress value and whether the work has finished.
 */
package com.welvivia.guoshuoapp.model.bean

interface ProgressListener {
    fun onProgress(hasFinish: Boolean, prog: Int)
}
