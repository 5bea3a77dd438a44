/*
 * Keeps one WebSocket connection for the auction screen and turns its events into Handler messages
 * for the caller. initSocket builds an instance, and its constructor either creates the socket or
 * reconnects the existing one if it is closed. createWebSocket connects on a background thread and
 * then starts a 3-second heartbeat on mHandler. Each heartbeat sends "heartbeat" or "heartbeat-"
 * plus cartId while the socket is open; while it is closed, the heartbeat reconnects up to five
 * times, posts code 4 on the sixth miss and then stops. closeWs stops the heartbeat, drops both
 * handlers and closes the shared socket.
 */
package com.welvivia.guoshuoapp.ui.service;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

/**
 * @description 拍卖使用的 websocket
 */
public class WSSAuctionClientUtil3 {
    private static String TAG = "wss_auction_client";
    /**
     * Static, so all instances share one socket, and closeWs on any instance sets it to null for
     * all of them. Its callbacks post to the callBackHandler of the instance that created it, not
     * to the handler of a later instance.
     */
    private static WebSocketClient wsClient;
    private Handler callBackHandler;
    URI mServerUri;
    /**
     * While this is empty, the heartbeat sends plain "heartbeat". Otherwise it sends for example
     * "heartbeat-42" for cartId "42".
     */
    private String cartId = "";
    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    /**
     * If the url does not parse, the URI stays null, so no socket and no heartbeat are created,
     * but an instance is still returned. If a socket already exists and is open, only the handler
     * is stored.
     */
    private WSSAuctionClientUtil3(String url, Handler handler) {
        this.callBackHandler = handler;
        Log.i(TAG,"url == " + url);
        if (wsClient == null) {
            URI uri = null;
            try {
                uri = new URI(url);
            } catch (URISyntaxException e) {
                Log.i(TAG, "===websocket初始化出错===" + e.getMessage());
            }
            mServerUri = uri;
            if (mServerUri != null)
                createWebSocket();
        } else if (!wsClient.isOpen()) {
            // This path reuses the existing socket and does not schedule a heartbeat from this
            // instance.
            reconnectWs();
        }
    }

    public static WSSAuctionClientUtil3 initSocket(String url, Handler handler) {
        Log.i(TAG,"== initSocket == "+url);
        return new WSSAuctionClientUtil3(url, handler);
    }

    /**
     * connectBlocking runs on its own thread and holds it until the handshake succeeds or fails. The
     * heartbeat is scheduled after it either way, so a failed first connect is retried by the
     * heartbeat.
     */
    private void createWebSocket() {
        Log.i(TAG, "====初始化websocket====");
        // The callbacks run on the library's thread. Each one copies callBackHandler into a local
        // first, so a closeWs that sets the field to null in between cannot cause a null
        // dereference.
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
        // The thread connects this exact client, even if wsClient is replaced or set to null while
        // the handshake is still running.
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
                // The heartbeat starts once the first connect has ended, so its reconnect cannot
                // cut a slow handshake short.
                Handler heart = mHandler;
                if (heart != null)
                    heart.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);// 开启心跳检测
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
     * When the socket is not open, the posted message keeps what at 0 and carries a WSMessage in
     * obj, so the receiver must check the object type rather than the code.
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
                Log.i(TAG, "===callBackHandler == null ===");
            }

        }
    }

    private static final long HEART_BEAT_RATE = 3000;// 心跳3秒一次
    private Handler mHandler = new Handler();
    /**
     * Counts the heartbeat ticks that found the socket closed, and nothing in this class resets
     * it. For example, ticks 1 to 5 each reconnect, tick 6 posts code 4, and tick 7 returns
     * without reposting, which ends the loop.
     */
    int heartIdx = 0;// 重连次数

    private Runnable heartBeatRunnable = new Runnable() {

        @Override
        public void run() {
            // When wsClient is null, the socket is rebuilt from this instance's mServerUri without
            // reposting this runnable. The new connect thread schedules the next tick instead.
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
                Log.i(TAG,"===心跳===" + heartIdx + wsClient.getReadyState());
                // The second open check covers a reconnect that was only started earlier in this
                // same tick.
                if (wsClient != null && wsClient.isOpen() && wsClient.getReadyState().equals(ReadyState.OPEN)) {
                    String msg = "heartbeat";
                    if(!TextUtils.isEmpty(cartId)){
                        msg = "heartbeat-"+cartId;
                    }
                    Log.i(TAG, "===心跳===" + msg);
                    // The socket can close between the check and the send, so a failed send is
                    // only logged and the loop goes on.
                    try{
                        wsClient.send(msg);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // The tick is reposted even after it starts a reconnect, so the next tick three
                // seconds later checks the outcome.
                mHandler.postDelayed(this, HEART_BEAT_RATE);
            } else {
                // 如果client已为空，重新初始化连接
                createWebSocket();
            }
        }
    };

    /**
     * 停止心跳
     */
    public void stopHeartBeatRunnable() {
        if (mHandler != null)
            mHandler.removeCallbacks(heartBeatRunnable);
    }

    /**
     * 开启重连
     */
    private void reconnectWs() {

        // Each call starts a new thread. It posts "reconnecting" as code -1, then blocks on
        // reconnectBlocking on the wsClient it reads at run time. Any exception is reported as
        // code -1 with a different text.
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.i(TAG, "===断线重连===");
                    Handler handler = callBackHandler;
                    if (handler != null) {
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
                }
            }
        }.start();
    }

    /**
     * The heartbeat is stopped first so that a pending tick cannot reconnect or rebuild the
     * socket. The handlers are cleared before close, so the onClose that close triggers finds no
     * handler and posts no code 3. Setting wsClient to null makes the next initSocket build a
     * fresh socket.
     */
    public void closeWs() {
        //停止心跳检测，释放资源
        if (mHandler != null) {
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
