/*
 * Keeps one WebSocket connection inside a bound service and passes everything that happens on it
 * to one registered callback as an integer code plus text. A client binds and receives MyIbinder,
 * registers a CallBackinterface, then calls doTask, which opens the socket and starts a timer that
 * sends heartbeats and drives reconnection. Socket events arrive on the library's threads and are
 * posted to the main thread before they reach the callback, while connects run on the IO
 * dispatcher. The timer thread, the coroutines and outside callers share wsClient, timer and
 * heartIdx, and onDestroy closes the socket and cancels the timer.
 */
package com.welvivia.guoshuoapp.ui.countdownlist

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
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

class CountDownListService: Service() {
    /**
     * 客户端接收消息返回code
     */
    val WSERR = -1
    /**
     * These constants are the msgType values passed to callClient, and only the heartbeat timer
     * sends CLOSE.
     */
    val WSMSG = 1
    val WSOPEN = 2
    val WSCLOSE = 3
    val CLOSE = 4//心跳次数用光


    val SHOW_VIEW = 11

    /**
     * msgType is one of the codes above, and msg can be empty, as it is for CLOSE.
     */
    interface CallBackinterface {
        /**
         * Ui提示信息
         */
        fun callClient(msgType: Int, msg: String)
    }

    /**
     * Assigned in onCreate, which the service lifecycle runs before onBind returns it.
     */
    lateinit var myIbinder: MyIbinder
    var wsClient: WebSocketClient? = null
    var callBackinterface: CallBackinterface? = null

    var wssUrl : String ? = null

    // 计时器
    var timer: Timer? = null
    /**
     * Timer period in milliseconds.
     */
    private val HEART_BEAT_RATE = (3000).toLong()
    private val TAG = "wss_auction_client"
    var heartIdx = 0

    //订单ID
    var cartId : String ? = null

    override fun onBind(intent: Intent?): IBinder? {
        return myIbinder
    }

    override fun onCreate() {
        super.onCreate()
        myIbinder = MyIbinder()
    }

    fun doStopHeart(){
        timer?.cancel()
    }

    fun doTask() {
        initWebSocket()
        timer = Timer()
        // Scheduling with Date() runs the first tick at once. That tick can come before the
        // asynchronous connect finishes, so it can count as a failed tick.
        timer?.schedule(object : TimerTask(){
            override fun run() {
                if (wsClient != null) {
                    if (!wsClient!!.isOpen) {
                        // heartIdx counts ticks that found the socket closed and is reset once it
                        // is open again. Ticks 1–5 retry, tick 6 reports CLOSE once, and later ticks do
                        // nothing. With a 3000 ms period, CLOSE comes about 18 s after the first
                        // failed tick.
                        heartIdx++
                        //判断是否是重连状态
                        if (heartIdx <= 5) {
                            reconnectWs()
                        }else if(heartIdx == 6){
                            callBackinterface?.callClient(CLOSE, "")
                        }
                    } else {
                        heartIdx = 0
                    }
                    Log.i(TAG,"===心跳===${heartIdx}${wsClient!!.readyState}")
                    if (wsClient!!.isOpen && wsClient!!.readyState == ReadyState.OPEN){
                      var heart  = "heartbeat"
                        // With cartId "42" the payload is "heartbeat-42", and a null or empty
                        // cartId sends plain "heartbeat".
                        if (!TextUtils.isEmpty(cartId)){
                            heart = "heartbeat-${cartId}"
                        }
                        wsClient!!.send(heart)
                    }
                } else {
                    // initWebSocket assigns wsClient before the timer is created, so this branch
                    // only runs if no client was assigned.
                    initWebSocket()
                }
            }

        }, Date(), HEART_BEAT_RATE)
    }


    /**
     * Runs on the timer thread and blocks it until the attempt ends, so no heartbeat ticks run
     * meanwhile. Exceptions become WSERR callbacks instead of escaping into the Timer, where an
     * uncaught exception would stop every later tick.
     */
    private fun reconnectWs() {
        try {
            Log.i(TAG,"===断线重连===")
            callBackinterface?.callClient(WSERR, "重新连接中..")
            wsClient?.reconnectBlocking()
        } catch (e: Exception) {
            Log.i(TAG,"===断线重连出错===${e.message}")
            callBackinterface?.callClient(WSERR, "重连出错，请退出再试")
        }

    }


    /**
     * 初始化web_socket
     */
    fun initWebSocket() {
        wssUrl = "wss://www.auction-host.example:8192/auction/state"
        // Each call builds a new client and replaces wsClient, and every event is moved to the
        // main thread before it reaches the callback.
        wsClient = object : WebSocketClient(URI(wssUrl)) {
            override fun onOpen(handshakedata: ServerHandshake) {
                GlobalScope.launch(Dispatchers.Main) {
                    callBackinterface?.callClient(WSOPEN, "成功")
                }
            }

            override fun onClose(code: Int, reason: String, remote: Boolean) {
                GlobalScope.launch(Dispatchers.Main) {
                    callBackinterface?.callClient(WSCLOSE, reason)
                }
            }

            override fun onMessage(message: String) {
                GlobalScope.launch(Dispatchers.Main) {
                    callBackinterface?.callClient(WSMSG, message)
                }
            }

            override fun onError(ex: Exception) {
                GlobalScope.launch(Dispatchers.Main) {
                    callBackinterface?.callClient(WSERR,"您的网络似乎断开了,请检查你的网络")
                }
            }
        }
        // Connecting on the IO dispatcher keeps the caller's thread free, and only an interrupted
        // connect is reported.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                wsClient?.connectBlocking()
            } catch (e: java.lang.InterruptedException) {
                launch(Dispatchers.Main) {
                    callBackinterface?.callClient(WSERR,"您的网络似乎断开了,请检查你的网络")
                }
            }
        }
    }

    /**
     * Reuses the current client and does not build a new one.
     */
    fun connectSocket(){
        GlobalScope.launch(Dispatchers.IO){
            try {
                wsClient?.connectBlocking()
            } catch (e: java.lang.InterruptedException) {
                launch(Dispatchers.Main) {
                    callBackinterface?.callClient(WSERR,"您的网络似乎断开了,请检查你的网络")
                }
            }
        }
    }

    fun isOpen(): Boolean {
        // Returns false while no client exists.
        return wsClient?.isOpen ?: false
    }


    /**
     * Gives bound clients in the same process direct access to the service.
     */
    inner class MyIbinder : Binder() {
        fun getMyService() : CountDownListService {
            return this@CountDownListService
        }

        fun sendMsg(msg : String){
            sendClientMsg(msg)
        }

        fun connectIo(){
            connectSocket()
        }
    }

    fun setCallBackLisener(callBack: CallBackinterface){
        callBackinterface = callBack
    }

    /**
     * If a client exists but is not open, the data is dropped without any callback, and only a
     * missing client is reported.
     */
    fun sendClientMsg(data: String) {
        if (wsClient != null) {
            if (wsClient!!.isOpen) {
                wsClient?.send(data)
            }
        } else {
            callBackinterface?.callClient(WSERR, "连接已断开")
        }
    }

    /**
     * The heartbeat timer keeps running, so its next tick sees the socket closed and begins the
     * retry count.
     */
    fun closeWs() {
        wsClient?.close()
    }

    override fun onDestroy() {
        super.onDestroy()
        wsClient?.close()
        timer?.cancel()
    }


}
