/*
 * Keeps one WebSocket open to an auction group endpoint for bound clients, and passes every socket
 * event to a single callback as a numeric type code plus a text. A client binds, gets the service
 * through MyIbinder, sets the callback and calls doTask(groupId). doTask builds the client in an
 * IO coroutine and starts a 3-second heartbeat timer. The timer either sends a heartbeat or
 * retries the connection. The timer thread, IO coroutines and main thread all read and write
 * wsClient, heartIdx and wsInitPending.
 */
package com.welvivia.guoshuoapp.demo

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import com.welvivia.guoshuoapp.model.api.Api
import java.net.URI
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.java_websocket.client.WebSocketClient
import org.java_websocket.enums.ReadyState
import org.java_websocket.handshake.ServerHandshake

class SocktService : Service() {

    /**
     * These codes are the msgType values given to callClient; WSERR also carries reconnect
     * notices.
     */
    val WSERR = -1              //出错
    val WSMSG = 1              //消息
    val WSOPEN = 2             //开始连接
    val WSCLOSE = 3             //连接断开
    val CLOSE = 4             //重连次数用尽
    val SHOW_VIEW = 11


    var wsClient: WebSocketClient? = null
    private val HEART_BEAT_RATE: Long = 3 * 1000
    private val TAG = "wss_auction_client"
    var wssUrl: String? = null
    var callBackinterface: CallBackinterface? = null
    /**
     * Counts consecutive heartbeat ticks that found the socket closed; any tick that finds it open
     * sets it back to 0.
     */
    var heartIdx: Int = 0
    /**
     * A non-empty value is appended to each heartbeat, for example "heartbeat-42" for cartId "42";
     * null or empty sends plain "heartbeat".
     */
    var cartId: String? = null
    /**
     * Volatile because the timer thread reads it while an IO coroutine clears it.
     */
    @Volatile
    private var wsInitPending = false

    lateinit var myIbinder: MyIbinder

    interface CallBackinterface {
        fun callClient(msgType: Int, msg: String)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return myIbinder
    }

    override fun onCreate() {
        super.onCreate()
        myIbinder = MyIbinder()
    }

    var timer: Timer? = null
    /**
     * Stops only the heartbeat; the socket stays as it is.
     */
    fun doStopHeart() {
        if (timer != null) {
            //停止心跳
            timer!!.cancel()
        }
    }

    /**
     * Each call makes a new Timer. The task runs at once because of Date(), then 3000 ms after
     * each previous run ends.
     */
    fun doTask(groupId: String) {
        initWebSocket(groupId)
        timer = Timer()
        //心跳发送
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                if (wsClient != null) {
                    // Trace over closed ticks: heartIdx 1 to 5 each try a reconnect, 6 sends CLOSE
                    // once, and 7 onward do nothing until a tick finds the socket open and resets
                    // the count.
                    if (!wsClient!!.isOpen) {
                        //未连接
                        heartIdx += 1
                        //连接5次以内进行重连
                        if (heartIdx <= 5)
                            reconnectWs()
                        else if (heartIdx == 6) {//不再重连，通知关闭
                            if (callBackinterface != null)
                                callBackinterface!!.callClient(CLOSE, "")
                        }
                    } else {
                        heartIdx = 0
                    }
                    Log.i(TAG, "===心跳===" + heartIdx + "" + wsClient!!.readyState)
                    // Heartbeats go out only on open ticks, so a tick that has just reconnected
                    // successfully also sends one.
                    if (wsClient!!.isOpen && wsClient!!.readyState == ReadyState.OPEN)
                        if (TextUtils.isEmpty(cartId))
                            wsClient!!.send("heartbeat")
                        else
                            wsClient!!.send("heartbeat-$cartId")
                } else {
                    // The first tick can run before initWebSocket's coroutine has assigned
                    // wsClient, so this branch starts another attempt only when none is pending.
                    if (!wsInitPending)
                        initWebSocket(groupId)
                }
            }
        }, Date(), HEART_BEAT_RATE)
    }

    /**
     * 重连
     */
    private fun reconnectWs() {
        // This runs on the single timer thread, so later ticks wait until reconnectBlocking
        // returns or throws.
        try {
            Log.i(TAG, "===断线重连===")
            if (callBackinterface != null)
                callBackinterface!!.callClient(WSERR, "重新连接中..")
            wsClient?.reconnectBlocking()
        } catch (e: Exception) {
            Log.i(TAG, "===断线重连出错===" + e.message)
            if (callBackinterface != null)
                callBackinterface!!.callClient(WSERR, "重连出错，请退出再试")
        }
    }

    fun initWebSocket(groupId: String) {
        wsInitPending = true
        // wsClient is assigned later on an IO thread. Code that runs right after this call can
        // still see null or the previous client.
        GlobalScope.launch(Dispatchers.IO) {
            wssUrl =
                "wss://www.auction.example/group/offer/$groupId/android/${Api.getLoginToken()}"
            // Every listener below moves to Dispatchers.Main, so callClient always runs on the
            // main thread.
            wsClient = object : WebSocketClient(URI(wssUrl)) {
                override fun onOpen(handshakedata: ServerHandshake?) {
                    GlobalScope.launch(Dispatchers.Main) {
                        if (callBackinterface != null)
                            callBackinterface!!.callClient(WSOPEN, "成功")
                    }
                }

                override fun onClose(code: Int, reason: String?, remote: Boolean) {
                    GlobalScope.launch(Dispatchers.Main) {
                        if (callBackinterface != null)
                            callBackinterface!!.callClient(WSCLOSE, reason ?: "")
                    }
                }

                override fun onMessage(message: String?) {
                    GlobalScope.launch(Dispatchers.Main) {
                        if (callBackinterface != null)
                            callBackinterface!!.callClient(WSMSG, message ?: "")
                    }
                }

                override fun onError(ex: Exception?) {
                    GlobalScope.launch(Dispatchers.Main) {
                        if (callBackinterface != null)
                            callBackinterface!!.callClient(WSERR, "您的网络似乎断开了,请检查你的网络")
                    }
                }
            }
            // This is cleared before connectBlocking. A tick during the blocking connect sees a
            // non-null client and takes the reconnect path, not another init.
            wsInitPending = false
            try {
                wsClient?.connectBlocking()
            } catch (e: InterruptedException) {
                //把异常通知给回调
                launch(Dispatchers.Main) {
                    if (callBackinterface != null)
                        callBackinterface!!.callClient(WSERR, "您的网络似乎断开了,请检查你的网络")
                }

            }
        }
    }

    /******     对外提供的方法     */
    fun connectSocket() {
        // This does nothing if initWebSocket has not yet assigned a client.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                //连接
                wsClient?.connectBlocking()
            } catch (e: InterruptedException) {
                //把异常通知给回调
                launch(Dispatchers.Main) {
                    if (callBackinterface != null)
                        callBackinterface!!.callClient(WSERR, "您的网络似乎断开了,请检查你的网络")
                }
            }
        }
    }

    //判断当前是否处于连接状态
    fun isOpen(): Boolean {
        // Returns false while no client exists.
        return wsClient?.isOpen ?: false
    }

    fun setCallBackLisener(callBack: CallBackinterface) {
        this.callBackinterface = callBack
    }

    //发送消息
    fun sendClientMsg(data: String) {
        // If a client exists but is not open, the data is dropped without a callback.
        if (wsClient != null) {
            if (wsClient!!.isOpen)
                wsClient!!.send(data)
        } else {
            if (callBackinterface != null)
                callBackinterface!!.callClient(WSERR, "连接已断开")
        }
    }

    //断开连接
    fun closeWs() {
        wsClient?.close()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the socket and stops the heartbeat, so no tick can reconnect after destruction.
        wsClient?.close()
        timer?.cancel()
    }

    /**
     * Bound clients call through this binder to reach the service methods.
     */
    inner class MyIbinder : Binder() {
        fun getMyService(): SocktService {
            return this@SocktService
        }

        fun sendMsg(msg: String) {
            sendClientMsg(msg)
        }

        fun connectIo() {
            connectSocket()
        }
    }
}
