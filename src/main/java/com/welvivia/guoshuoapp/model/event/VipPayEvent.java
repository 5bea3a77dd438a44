/*
 * Carries a single success flag in a public field.
 */
package com.welvivia.guoshuoapp.model.event;

public class VipPayEvent {
    public boolean success;

    public VipPayEvent(boolean success) {
        this.success = success;
    }
}
