package com.welvivia.guoshuoapp.utils

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Click listener that ignores a second click within [time] ms of the last one.
 */
fun <T : View> T.singleClick(time: Long = 800, block: (T) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= time) {
            last = now
            block(this)
        }
    }
}

fun <T : View> singleClick(view: T, block: (T) -> Unit) = view.singleClick(block = block)

/** Runs a request on the main thread in the model's scope; the job is cancelled with the model. */
fun ViewModel.launchUI(request: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.Main) { request() }

/** Same as [launchUI] on the IO dispatcher (file work). */
fun ViewModel.launchIO(request: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.IO) { request() }
