/*
 * Carries one boolean refresh flag, fixed at construction and readable through isRefresh.
 */
package com.welvivia.guoshuoapp.model.event;

public class AuctionEndEvent {
    private boolean refresh;

    public AuctionEndEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
