package com.welvivia.guoshuoapp.utils;

/**
 * Callbacks for network changes: disconnected, switched to mobile data, switched to wifi.
 */
public interface IOnNetworkStateChangedListener {
    public void onDisconnected();//断网时的处理

    public void onChangeToMobile();//从wifi - 》 移动网络

    public void onChangeToWifi();//从移动网络 - 》 wifi
}
