/*
 * Reads the "availabilityStatus" property from the module configuration and hands the listener one
 * event: NO_FREE_ITEM when the property is null, otherwise an AvailabilityEvent whose id is the
 * status string itself.
 */
package com.solsalor.sdk.promotion.inappitem.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.State;
import com.solsalor.shared.sunshine.event.Event;
import com.solsalor.shared.sunshine.itemgifting.InAppItemPromotionEvent;

public class AvailabilityCheckState implements State {

    public void exec(Activity parentActivity, Session session, ClientModuleConfig moduleConfig, EventListener listener, Object... params) {
        // the availability status itself is used as the id of the next event
        String availabilityStatus = (String) moduleConfig.getProperty("availabilityStatus");

        Event event;
        // A null status takes the NO_FREE_ITEM transition, which leads to EndFlowState.
        if (availabilityStatus == null) {
            event = InAppItemPromotionEvent.NO_FREE_ITEM;
        }
        else {
            event = new AvailabilityEvent(this, availabilityStatus);
        }

        listener.onEvent(event);
    }

}
