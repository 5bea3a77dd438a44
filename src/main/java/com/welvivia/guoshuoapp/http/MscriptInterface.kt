/*
 * Receives a string from page JavaScript through sgcBack and republishes non-null values on
 * yywhLive.
 */
package com.welvivia.guoshuoapp.http

import android.webkit.JavascriptInterface
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MscriptInterface {
    var phoneNumber: String = ""
    val yywhLive = MutableLiveData<String>()
    @JavascriptInterface
    fun sgcBack(yywh5: String?) {
        // JavaScript bridge calls arrive off the main thread, and setting LiveData value requires
        // the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            yywh5?.let {
                yywhLive.value = it
            }

        }
    }
}
