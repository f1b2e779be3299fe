/*
 * Fixed transition table: the availability check goes to EndFlowState on NO_FREE_ITEM or to
 * FreeGiftState on FREE_ITEM_AVAILABLE, and the gift screen ends the flow on OK.
 */
package com.solsalor.sdk.promotion.inappitem.flow;

import com.solsalor.client.sunshine.DefaultStateMachine.Transition;
import com.solsalor.shared.sunshine.itemgifting.InAppItemPromotionEvent;

import java.util.ArrayList;

class TransitionList extends ArrayList {
    final InAppItemPromotionFlow flow;

    TransitionList(InAppItemPromotionFlow flow) {
        this.flow = flow;
        add(new Transition(AvailabilityCheckState.class, InAppItemPromotionEvent.NO_FREE_ITEM.getId(),
                EndFlowState.class));
        add(new Transition(AvailabilityCheckState.class, InAppItemPromotionEvent.FREE_ITEM_AVAILABLE.getId(),
                FreeGiftState.class));
        add(new Transition(FreeGiftState.class, InAppItemPromotionEvent.OK.getId(), EndFlowState.class));
    }
}
