package com.welvivia.guoshuoapp.ui.widget;

/**
 * Single-method callback; Tiche receives an int position from the caller.
 */
public interface TicheCallBack {
    void Tiche(int position);
}
