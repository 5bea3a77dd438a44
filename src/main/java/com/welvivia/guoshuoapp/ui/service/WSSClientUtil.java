/*
 * Manages one shared WebSocket connection and turns its events into Handler messages for the
 * caller. initSocket builds an instance, and its constructor creates the socket on first use or
 * reconnects the existing one if it is closed. createWebSocket connects on a background thread and
 * then starts a 3-second heartbeat that sends "heartbeat" while the socket is open. When the
 * socket is closed, the heartbeat retries through reconnectWs up to five times and posts code 4 on
 * the sixth miss. A static flag lets only one reconnect run at a time, and closeWs ends the
 * heartbeat, the handlers and the socket.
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

public class WSSClientUtil {
    public static final  String TAG = "initSocket";

    /**
     * Static and shared by every instance. The socket callbacks post to the handler of the
     * instance that created it.
     */
    private static WebSocketClient wsClient;
    /**
     * Static, so the guard covers reconnects started by any instance. compareAndSet lets only one
     * reconnect thread run, and the finally block clears the flag.
     */
    private static final AtomicBoolean reconnecting = new AtomicBoolean(false);
    private Handler callBackHandler;
    URI mServerUri;

    public static WSSClientUtil initSocket(String url, Handler handler) {
        Log.i(TAG,"===initSocket=="+url);
        return new WSSClientUtil(url, handler);
    }

    /**
     * An unparsable url leaves mServerUri null, so no socket is made, yet an instance is still
     * returned.
     */
    private WSSClientUtil(String url, Handler handler) {
        this.callBackHandler = handler;
        Log.i(TAG,"===handler=="+(handler != null));
        if (wsClient == null) {
            URI uri = null;
            try {
                uri = new URI(url);
            } catch (URISyntaxException e) {
                Log.i(TAG, "===websocket初始化出错==" + e.getMessage());
            }
            mServerUri = uri;
            if (mServerUri != null)
                createWebSocket();
        } else if (!wsClient.isOpen()) {
            reconnectWs();
        }
    }

    /**
     * connectBlocking runs on its own thread and holds it until the handshake ends. The heartbeat
     * is scheduled after it, even after a failed connect, so it can retry. Handler codes: 1 is
     * text, 2 is open, 3 is close, -1 is error text, 4 means reconnecting was given up.
     */
    private void createWebSocket() {
        Log.i(TAG, "====初始化websocket====");
        // Each callback copies callBackHandler into a local before the null check, so a concurrent
        // closeWs cannot turn it null between the check and sendMessage.
        wsClient = new WebSocketClient(mServerUri) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                Log.i(TAG, "====websocket====onOpen");
                Iterator<String> it = handshakedata.iterateHttpFields();
                while (it.hasNext()) {
                    String key = it.next();
                    Log.i(TAG, "====握手====" + key + ":" + handshakedata.getFieldValue(key));
                }
                Message msg = new Message();
                msg.what = 2;// 连接成功
                Handler handler = callBackHandler;
                if (handler != null)
                    handler.sendMessage(msg);
            }

            @Override
            public void onMessage(String message) {
                Log.i(TAG, "===websocket===onMessage" + message);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = message;
                Handler handler = callBackHandler;
                if (handler != null) {
                        handler.sendMessage(msg);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.i(TAG, "===websocket===onClose" + code);
                Message msg = new Message();
                msg.what = 3;
                Handler handler = callBackHandler;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Exception ex) {
                Log.i(TAG, "===websocket===onError" + ex.getMessage());
                Message msg = new Message();
                msg.what = -1;
                msg.obj = "您的网络似乎断开了,请检查你的网络";
                Handler handler = callBackHandler;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        };
        // The connect thread keeps this specific client even if the static field changes during
        // the handshake.
        final WebSocketClient client = wsClient;
        new Thread() {
            @Override
            public void run() {
                try {
                    client.connectBlocking();
                } catch (InterruptedException e) {
                    Handler handler = callBackHandler;
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = -1;
                        msg.obj = "您的网络似乎断开了,请检查你的网络";
                        handler.sendMessage(msg);
                    }
                }
                // mHandler is null after closeWs, and in that case no heartbeat is scheduled.
                Handler heart = mHandler;
                if (heart != null)
                    heart.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);// 开启心跳检测
            }
        }.start();
    }

    private static final long HEART_BEAT_RATE = 3000;// 心跳3秒一次
    private Handler mHandler = new Handler();
    /**
     * Counts the ticks that found the socket closed, and it is never reset in this class. Ticks 1
     * to 5 try to reconnect, tick 6 posts code 4, and tick 7 returns without reposting.
     */
    int heartIdx = 0;// 重连次数

    private Runnable heartBeatRunnable = new Runnable() {

        @Override
        public void run() {
            // A null client means closeWs has run, so the loop ends here instead of rebuilding the
            // socket.
            if (wsClient != null) {
                if (!wsClient.isOpen()) {
                    heartIdx++;
                    if (heartIdx <= 5) {// 重连次数 小于5次内
                        reconnectWs();// 断线重连
                    } else if (heartIdx == 6) {
                        Message message = new Message();
                        message.what = 4;
                        if (callBackHandler != null)
                            callBackHandler.sendMessage(message);
                    } else {
                        // 重连次数用尽，停止心跳
                        return;
                    }
                }
                Log.i(TAG, "===心跳===" + heartIdx+wsClient.getReadyState());
                if (wsClient != null && wsClient.isOpen() && wsClient.getReadyState().equals(ReadyState.OPEN)) {
                    // There is no try here, so if send throws, the tick ends before it reposts
                    // itself.
                    wsClient.send("heartbeat");
                }
                mHandler.postDelayed(this, HEART_BEAT_RATE);
            } else {
                // client已关闭，停止心跳
                return;
            }
        }
    };

    /**
     * 开启重连
     */
    private void reconnectWs() {
        // A tick that fires while an earlier reconnect is still blocking returns here, but
        // heartIdx has already been incremented, so a slow reconnect uses up attempts.
        if (!reconnecting.compareAndSet(false, true))
            return;
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.i(TAG, "===断线重连===");
                    Handler handler = callBackHandler;
                    // After heartIdx passes 5, a reconnect started by the constructor still runs
                    // but posts no "reconnecting" notice.
                    if (handler != null && heartIdx <= 5) {
                        Message message = new Message();
                        message.what = -1;
                        message.obj = "重新连接中..";
                        handler.sendMessage(message);
                    }
                    wsClient.reconnectBlocking();
                } catch (Exception e) {
                    Log.i(TAG, "===断线重连出错===" + e.getMessage());

                    Handler handler = callBackHandler;
                    if (handler != null) {
                        Message message = new Message();
                        message.what = -1;
                        message.obj = "重连出错，请退出再试";
                        handler.sendMessage(message);
                    }
                } finally {
                    // The flag is cleared whether the reconnect succeeded or threw, so the next
                    // tick can try again.
                    reconnecting.set(false);
                }
            }
        }.start();
    }
    public boolean isOpen(){
        if(wsClient == null){
            return false;
        }else{
            return wsClient.isOpen();
        }
    }

    /**
     * When the socket is not open, the posted message has what 0 and a WSMessage in obj rather
     * than one of the socket codes.
     */
    public void sendMsg(String data) {
        if (wsClient != null && wsClient.isOpen()) {
            Log.i(TAG, "===发              送===");
            wsClient.send(data);
        } else {
            if(callBackHandler!= null) {
                Log.i(TAG, "===连接已断开===");
                Message message = new Message();
                message.obj = new WSMessage(-1, "连接已断开");
                callBackHandler.sendMessage(message);
            } else {
                Log.i(TAG, "===callBackHandler == null===");
            }

        }
    }

    /**
     * 停止心跳
     */
    public void stopHeartBeatRunnable() {
        if (mHandler != null)
            mHandler.removeCallbacks(heartBeatRunnable);
    }

    /**
     * mHandler is cleared only when wsClient is still non-null. If another instance already closed
     * the socket, this instance's heartbeat ends on its next tick through the null check.
     */
    public void closeWs() {
        //停止心跳检测，释放资源
        if (wsClient != null && mHandler != null) {
            stopHeartBeatRunnable();
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (callBackHandler != null) {
            callBackHandler.removeCallbacksAndMessages(null);
            callBackHandler = null;
        }
        if (wsClient != null) {
            wsClient.close();
            wsClient = null;
        }
    }
}
