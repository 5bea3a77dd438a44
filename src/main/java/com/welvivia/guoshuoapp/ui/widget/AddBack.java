/*
 * Callback interface with one no-argument method, signalling a successful add.
 */
package com.welvivia.guoshuoapp.ui.widget;

public interface AddBack {
    void addSuccess();
}
