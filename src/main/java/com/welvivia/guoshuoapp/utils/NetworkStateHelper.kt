/*
 * Holds one connectivity receiver for the whole app and sends each broadcast out to a listener
 * list. init registers the receiver once, register and unRegister2 manage the listeners, and
 * unRegister tears both down so init can run again.
 */
package com.welvivia.guoshuoapp.utils

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Watches connectivity changes and tells the registered listeners: disconnected, to mobile, to wifi.
 */
object NetworkStateHelper {
    private var app: Application? = null
    private val listeners = mutableListOf<IOnNetworkStateChangedListener>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = cm.activeNetworkInfo
            // Iterates a copy, so a listener may unregister itself inside its callback. No active
            // network, or one that is not connected, counts as disconnected.
            listeners.toList().forEach {
                when {
                    info == null || !info.isConnected -> it.onDisconnected()
                    info.type == ConnectivityManager.TYPE_WIFI -> it.onChangeToWifi()
                    else -> it.onChangeToMobile()
                }
            }
        }
    }

    fun init(application: Application) {
        if (app == null) {
            app = application
            application.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    fun register(listener: IOnNetworkStateChangedListener) {
        // Registering the same listener twice keeps one entry, so it is called once per change.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unRegister2(listener: IOnNetworkStateChangedListener?) {
        listeners.remove(listener)
    }

    fun unRegister() {
        app?.unregisterReceiver(receiver)
        app = null
        listeners.clear()
    }
}
