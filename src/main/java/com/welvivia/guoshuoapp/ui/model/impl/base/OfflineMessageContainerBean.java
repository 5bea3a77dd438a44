/*
 * Wrapper whose one public field holds an offline message entity.
 */
package com.welvivia.guoshuoapp.ui.model.impl.base;

public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}
