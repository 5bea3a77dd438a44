/*
 * A ViewModel base that holds coroutine jobs added by subclasses and cancels them through close()
 * when the ViewModel is cleared.
 */
package com.welvivia.guoshuoapp.http.netmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job

open class BaseViewModel : ViewModel() {

    /**
     * Created on first access.
     */
    protected val jobs: MutableList<Job> by lazy { mutableListOf<Job>() }

    protected open fun close() {
        jobs.forEach({ job ->
            job.cancel()
        })
    }

    override fun onCleared() {
        close()
        super.onCleared()
    }


}
