/*
 * Wraps one WebSocket connection that all instances share through static fields, and turns socket
 * events into Handler Messages. what 1 carries a text frame, 2 means opened, 3 means closed, -1
 * carries an error or status string, and 4 marks the fifth heartbeat-driven reconnect. The first
 * initSocket creates the client and connects it on a background thread, then starts a three-second
 * heartbeat. Each tick sends "heartbeat" while the socket is open and otherwise retries the
 * connection, up to five times. closeWs stops the heartbeat, detaches the callback and closes the
 * shared client.
 */
package com.welvivia.guoshuoapp.ui.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

public class WSSAuctionClientUtil2 {
    public static final String TAG = "initSocket";
    /**
     * Static, so a later initSocket reuses the existing client rather than opening a second
     * connection.
     */
    private static WebSocketClient wsClient;
    /**
     * Target of all socket events. Every constructor sets it, so the newest instance receives
     * them, and closeWs clears it only while the closing instance still owns it. It is volatile
     * because the client's callbacks read it off the main thread.
     */
    private static volatile Handler activeCallBack;
    /**
     * Shared by all instances, so at most one reconnect thread runs at a time.
     */
    private static final AtomicBoolean reconnecting = new AtomicBoolean(false);

    /**
     * Per-instance handler for errors from sendMsg, connecting and reconnecting, unlike
     * activeCallBack, which gets the socket events.
     */
    private Handler callBackHandler;//回调handler

    /**
     * new Handler() binds to the constructing thread's Looper, so heartbeat ticks run on that
     * thread, and constructing on a thread without a Looper throws.
     */
    private Handler mHandler = new Handler();
    URI mServerUri;
    /**
     * Counts heartbeat ticks that found the socket closed; reset to 0 on open, when a client is
     * created and in closeWs.
     */
    int heartIdx = 0;


    public static WSSAuctionClientUtil2 initSocket(String socketUrl, Handler callBack) {
        Log.e(TAG, socketUrl);
        return new WSSAuctionClientUtil2(socketUrl, callBack);
    }

    private WSSAuctionClientUtil2(String socketUrl, Handler callbackHandler) {
        this.callBackHandler = callbackHandler;
        activeCallBack = callbackHandler;
        // Only the first instance, or the first one after closeWs, builds a client. Later
        // instances just take over activeCallBack and, if the shared client is closed, start a
        // reconnect.
        if (wsClient == null) {
            URI uri = null;
            try {
                uri = new URI(socketUrl);
            } catch (URISyntaxException e) {
                // A malformed URL is only logged: mServerUri stays null and no client is built, so
                // isOpen() returns false and sendMsg reports a disconnect.
                Log.e(TAG, "出错===" + e.getMessage());
            }
            this.mServerUri = uri;
            if (mServerUri != null) {
                heartIdx = 0;
                createWebSocket();
            }
        } else if (!wsClient.isOpen()) {
            if (heartIdx <= 5) {
                reconnectWs();
            }
        }
    }

    public boolean isOpen() {
        if (wsClient == null) {
            return false;
        }
        return wsClient.isOpen();
    }

    /**
     * When the socket is not open, the JSON is dropped rather than queued. The callback gets a
     * WSMessage(-1, ...) with what left at 0.
     */
    public void sendMsg(String json) {
        if (wsClient != null && wsClient.isOpen()) {
            wsClient.send(json);
        } else if (callBackHandler != null) {
            Message message = new Message();
            message.obj = new WSMessage(-1, "连接已断开");
            callBackHandler.sendMessage(message);
        }
    }

    private void createWebSocket() {
        // Each callback reads activeCallBack per event, so after a newer initSocket the same
        // connection reports to the newer handler.
        wsClient = new WebSocketClient(mServerUri) {
            @Override
            public void onOpen(ServerHandshake handShakeData) {
                Log.e(TAG, "onOpen");
                Iterator<String> it = handShakeData.iterateHttpFields();
                while (it.hasNext()) {
                    String key = it.next();
                    Log.e(TAG, key + ":" + handShakeData.getFieldValue(key));
                }
                // Resetting here gives the next disconnect a fresh budget of five reconnect tries.
                heartIdx = 0;
                //连接成功
                Message message = new Message();
                message.what = 2;
                Handler cb = activeCallBack;
                if (cb != null) cb.sendMessage(message);
            }

            @Override
            public void onMessage(String message) {
                Log.e(TAG, "onMessage:" + message);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = message;
                Handler cb = activeCallBack;
                if (cb != null) cb.sendMessage(msg);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.e(TAG, "onClose:" + code);
                Handler cb = activeCallBack;
                if (cb != null) {
                    Message message = new Message();
                    message.what = 3;
                    cb.sendMessage(message);
                }
            }

            @Override
            public void onError(Exception ex) {
                Log.e(TAG, "onError:" + ex.getMessage());
                Handler cb = activeCallBack;
                if (cb != null) {
                    Message message = new Message();
                    message.what = -1;
                    message.obj = "您的网络似乎断开了,请检查你的网络";
                    cb.sendMessage(message);
                }
            }
        };

        // Captured locally so the thread connects this exact client even if closeWs nulls or
        // replaces wsClient in the meantime.
        final WebSocketClient client = wsClient;
        new Thread() {
            @Override
            public void run() {
                try {
                    // Blocks this thread until the handshake succeeds or fails, so initSocket
                    // does not block.
                    client.connectBlocking();
                } catch (InterruptedException e) {
                    Handler handler = callBackHandler;
                    if (handler != null) {
                        Message message = new Message();
                        message.what = -1;
                        message.obj = "您的网络似乎断开了,请检查你的网络";
                        handler.sendMessage(message);
                    }
                }
                // The heartbeat is scheduled once connecting has ended, even if it failed; its
                // ticks drive the reconnect attempts.
                Handler heart = mHandler;
                // mHandler is null once closeWs has run, so a connect that ends after shutdown
                // schedules no heartbeat.
                if (heart != null)
                    heart.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
            }
        }.start();
    }

    /**
     * Runs every HEART_BEAT_RATE on mHandler's thread. If ticks keep finding the socket closed,
     * heartIdx goes 1, 2, 3, 4, 5 with a reconnect each time, and the fifth also sends what 4.
     * From 6 on, ticks only log and reschedule until onOpen resets the count.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (wsClient != null) {
                if (!wsClient.isOpen()) {
                    heartIdx += 1;
                    if (heartIdx <= 5) {
                        reconnectWs();
                    }
                }
                Log.e(TAG, "===心跳====" + heartIdx + wsClient.getReadyState());
                // Open is checked again because the reconnect started above runs on another thread
                // and may have changed the state since the first check.
                if (wsClient != null && wsClient.isOpen() && wsClient.getReadyState().equals(ReadyState.OPEN)) {
                    wsClient.send("heartbeat");
                }
                // Rescheduled on every tick while a client exists, so the loop only ends when
                // stopHeartBeatRunnable or closeWs removes it.
                mHandler.postDelayed(this, HEART_BEAT_RATE);
            } else {
                // With no client, e.g. after another instance's closeWs, the tick rebuilds one
                // from this instance's URI and does not repost itself; createWebSocket's thread
                // schedules the next tick.
                heartIdx = 0;
                //如果client已挂了,重新创建
                createWebSocket();
            }
        }
    };

    //停止心跳
    public void stopHeartBeatRunnable(){
        // Only removes pending ticks; the socket is left as is, and a later connect thread can
        // schedule ticks again.
        if(mHandler!=null) {
            mHandler.removeCallbacks(heartBeatRunnable);
        }
    }

    /**
     * compareAndSet lets one caller start a thread while others return at once; the finally below
     * releases the flag even if reconnecting throws.
     */
    private void reconnectWs() {
        if (!reconnecting.compareAndSet(false, true)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "====断线重连=====");
                    Handler handler = callBackHandler;
                    if (handler != null) {
                        // heartIdx is read when this thread runs: at 5 the handler gets what 4,
                        // otherwise a -1 status string, e.g. 0 from the constructor or 1 to 4 from
                        // ticks.
                        if (heartIdx != 0 && heartIdx % 5 == 0) {
                            Message message = new Message();
                            message.what = 4;
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = -1;
                            message.obj = "重新连接中..";
                            handler.sendMessage(message);
                        }
                    }
                    // Reuses the same client object, so the callbacks defined in createWebSocket
                    // keep serving the new connection; this thread blocks until the handshake
                    // ends.
                    wsClient.reconnectBlocking();
                } catch (Exception e) {
                    Log.e(TAG, "断线重连出错==" + e.getMessage());
                    Handler handler = callBackHandler;
                    if (handler != null) {
                        Message message = new Message();
                        message.what = -1;
                        message.obj = "重连出错，请退出再试";
                        handler.sendMessage(message);
                    }
                } finally {
                    reconnecting.set(false);
                }
            }
        }.start();
    }


    /**
     * The heartbeat and pending messages are removed first so no tick reconnects during shutdown.
     * When this instance's callback is the active one, it is cleared before close(), so onClose
     * sends nothing. With mHandler set to null, the heartbeat cannot restart; a new initSocket
     * call is needed.
     */
    public void closeWs() {
        heartIdx = 0;
        if (mHandler != null) {
            stopHeartBeatRunnable();
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (callBackHandler != null) {
            // When a newer instance already owns activeCallBack, it stays in place, and that
            // instance still gets what 3 from close().
            if (activeCallBack == callBackHandler) activeCallBack = null;
            callBackHandler.removeCallbacksAndMessages(null);
            callBackHandler = null;
        }
        if (wsClient != null) {
            wsClient.close();
            // Nulling the static lets the next initSocket build a fresh client from its own URL.
            wsClient = null;
        }
    }


    /**
     * 3000 ms between ticks, and also the delay before the first tick after a connect attempt.
     */
    private static final long HEART_BEAT_RATE = 3 * 1000;
}
