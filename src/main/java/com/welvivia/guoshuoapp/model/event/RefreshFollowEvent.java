/*
 * Carries one boolean flag, fixed at construction and read through isFresh.
 */
package com.welvivia.guoshuoapp.model.event;

public class RefreshFollowEvent {
    private boolean isFresh;

    public RefreshFollowEvent(boolean isFresh) {
        this.isFresh = isFresh;
    }

    public boolean isFresh() {
        return isFresh;
    }
}
