/*
 * Receiver that, on each broadcast, stores the context and registers a call-state listener with
 * TelephonyManager. When the call state returns to idle, the listener sends a broadcast with a
 * custom action through that context. Off-hook posts a "phone" MessageEvent on the default
 * EventBus, and ringing is only logged.
 */
package com.welvivia.guoshuoapp.ui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * onReceive stores the context and listens to the call state; the listener below uses the context to send its
 * broadcast.
 */
public class PhoneReceiver extends BroadcastReceiver {

    String TAG=getClass().getName();
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        // mContext is overwritten on every broadcast, so the listener sends through the context of
        // the most recent one.
        mContext=context;
        ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * The listener takes effect once onReceive has registered it with TelephonyManager.
     */
    PhoneStateListener listener=new PhoneStateListener(){
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch(state){
                // TelephonyManager reports the current state right after listen(), so with no call
                // active this branch also runs once on registration.
                case TelephonyManager.CALL_STATE_IDLE:
                    System.out.println("======挂断");
                    Intent intent = new Intent("android.intent.action.MY_BROADCAST");
                    mContext.sendBroadcast(intent);
                    Log.e("=========","========");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.e("=========","CALL_STATE_RINGING");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.e("=========","CALL_STATE_OFFHOOK");
                    // Off-hook goes to EventBus subscribers instead of a broadcast, so this path
                    // needs no context.
                    EventBus.getDefault().post(new MessageEvent("phone"));
                    break;
            }
        }
    };
}
