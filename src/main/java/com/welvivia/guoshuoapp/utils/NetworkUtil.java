/*
 * Reports the device's mobile data network type as a TelephonyManager network type int. It prefers
 * the default data subscription, reading its type through reflection when the API level allows it,
 * and falls back to the device-wide call. Only an LTE result goes on to a second step. On API 29+
 * with READ_PHONE_STATE granted, that step checks the ServiceState text for an attached 5G NR
 * state and, if found, reports NETWORK_TYPE_NR instead.
 */
package com.welvivia.guoshuoapp.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class NetworkUtil {

    /**
     * Same value as TelephonyManager.NETWORK_TYPE_NR. It is returned when an LTE connection also
     * shows an NR state.
     */
    public static final int NETWORK_TYPE_NR = 20;
    public static final int SDK_VERSION_Q = 29;

    /**
     * 获取当前最真实的网络状态
     *
     * @param ctx ApplicationContext
     * @return 网络状态 NETWORK_TYPE_XXX
     */
    @SuppressLint("WrongConstant")
    public static int getNetWorkType(Context ctx) {
        // Stays 0, the platform's unknown type, if the telephony lookups below throw.
        int netWorkType = 0;
        TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            int subId = getSubId();
            if (subId == -1) {
                netWorkType = telephonyManager.getNetworkType();
            } else {
                try {
                    // Reads the data network type of the default data subscription by reflection.
                    // If the method is missing or the call fails, the inner catch falls back to
                    // the device-wide type.
                    Method getDataNetworkType = TelephonyManager.class.getDeclaredMethod("getDataNetworkType", int.class);
                    getDataNetworkType.setAccessible(true);
                    netWorkType = (int) getDataNetworkType.invoke(telephonyManager, subId);
                } catch (Throwable ignore) {
                    netWorkType = telephonyManager.getNetworkType();
                }
            }
        } catch (Throwable ignore) {
        }
        // Only an LTE reading goes to the 5G check. Every other type is returned exactly as it was
        // read.
        if (netWorkType == 13) { // 13 -> TelephonyManager.NETWORK_TYPE_LTE
            netWorkType = adjustNetworkType(ctx, netWorkType);
        }
        return netWorkType;
    }


    private static int adjustNetworkType(Context ctx, int netWorkType) {
        // API < 29 不存在5G NR网络
        if (Build.VERSION.SDK_INT >= SDK_VERSION_Q) {
            // 没有读取手机状态权限不想申请的情况下则只能判定到4G网络
            if (ctx.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                try {
                    ServiceState serviceState;
                    TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                    // Uses the same subscription as getNetWorkType, so on API 24+ both readings
                    // refer to the default data SIM.
                    int subId = getSubId();
                    if (subId == -1) {
                        serviceState = telephonyManager.getServiceState();
                    } else {
                        try {
                            Method getServiceStateForSubscriber = TelephonyManager.class.getDeclaredMethod("getServiceStateForSubscriber", int.class);
                            getServiceStateForSubscriber.setAccessible(true);
                            serviceState = (ServiceState) getServiceStateForSubscriber.invoke(telephonyManager, subId);
                        } catch (Throwable ignore) {
                            serviceState = telephonyManager.getServiceState();
                        }
                    }
                    // For example, an LTE reading whose state text holds nrState=CONNECTED turns
                    // 13 into 20. A null state, or one with no matching text, keeps 13.
                    if (serviceState != null && isServiceStateFiveGAvailable(serviceState.toString())) {
                        netWorkType = NETWORK_TYPE_NR;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return netWorkType;
    }

    private static int getSubId() {
        // Returns -1 below API 24, where getDefaultDataSubscriptionId does not exist. Callers
        // treat -1 as a signal to use the plain TelephonyManager calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return SubscriptionManager.getDefaultDataSubscriptionId();
        }
        return -1;
    }

    private static boolean isServiceStateFiveGAvailable(String  serviceState) {
        if (!TextUtils.isEmpty(serviceState)) {
            // Either NR state counts as 5G. A null or empty string gives false.
            return serviceState.contains("nrState=NOT_RESTRICTED") || serviceState.contains("nrState=CONNECTED");
        }
        return false;
    }


}
