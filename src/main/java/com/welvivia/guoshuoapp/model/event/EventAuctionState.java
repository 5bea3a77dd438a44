/*
 * Holds an auction state string and a refresh flag, both settable after construction.
 */
package com.welvivia.guoshuoapp.model.event;

public class EventAuctionState {
    private String auctionState;
    private Boolean isRefresh;

    public EventAuctionState(String auctionState, boolean isRefresh) {
        this.auctionState = auctionState;
        this.isRefresh = isRefresh;
    }

    public void setAuctionState(String auctionState) {
        this.auctionState = auctionState;
    }

    public String getAuctionState() {
        return auctionState;
    }

    /**
     * isRefresh is a boxed Boolean. The constructor never makes it null, but setRefresh(null) can,
     * and unboxing that null value throws.
     */
    public Boolean getRefresh() {
        return isRefresh;
    }

    public void setRefresh(Boolean refresh) {
        isRefresh = refresh;
    }
}
