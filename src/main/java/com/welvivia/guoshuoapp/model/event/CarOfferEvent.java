/*
 * Pairs a vehicle id with a boolean state, both held in public fields that can be changed after
 * construction.
 */
package com.welvivia.guoshuoapp.model.event;

public class CarOfferEvent {
    public String vehicleId;
    public boolean state;

    public CarOfferEvent(String vehicleId, boolean state) {
        this.vehicleId = vehicleId;
        this.state = state;
    }
}
