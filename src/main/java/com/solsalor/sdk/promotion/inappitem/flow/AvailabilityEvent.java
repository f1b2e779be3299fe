/*
 * Wraps an availability status as an event whose id is the raw status string, and keeps a
 * reference to the AvailabilityCheckState that created it.
 */
package com.solsalor.sdk.promotion.inappitem.flow;

import com.solsalor.shared.sunshine.event.Event;

class AvailabilityEvent implements Event {
    final AvailabilityCheckState state;
    final String availabilityStatus;

    AvailabilityEvent(AvailabilityCheckState state, String availabilityStatus) {
        this.state = state;
        this.availabilityStatus = availabilityStatus;
    }
    
    public String getId() {
        return availabilityStatus;
    }

}
