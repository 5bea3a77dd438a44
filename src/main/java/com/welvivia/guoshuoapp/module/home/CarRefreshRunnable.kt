/*
 * Rebinds every row of the fragment's periodCarAdapter; CarRefreshTask posts it to the main
 * thread.
 */
package com.welvivia.guoshuoapp.module.home

class CarRefreshRunnable(
    private val task: CarRefreshTask
) : Runnable {
    override fun run() {
        task.fragment.periodCarAdapter.notifyDataSetChanged()
    }
}
