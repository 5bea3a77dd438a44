/*
 * Callback interface with one no-argument method, BaikeBank, for callers to implement.
 */
package com.welvivia.guoshuoapp.ui.widget;

public interface BaikeCallBack {
    void BaikeBank();
}
