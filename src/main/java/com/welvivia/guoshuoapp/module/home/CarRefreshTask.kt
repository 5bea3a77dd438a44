/*
 * A timer tick for the home page car list: each run posts a CarRefreshRunnable to the UI thread,
 * and skips the tick when the fragment has no activity.
 */
package com.welvivia.guoshuoapp.module.home

import java.util.TimerTask

class CarRefreshTask(val fragment: HomePageFragment) : TimerTask() {
    override fun run() {
        fragment.run {
            // A TimerTask runs on the timer's background thread, while adapter notifications
            // belong on the main thread, hence runOnUiThread.
            activity?.runOnUiThread(
                CarRefreshRunnable(this@CarRefreshTask)
            )
        }
    }
}
