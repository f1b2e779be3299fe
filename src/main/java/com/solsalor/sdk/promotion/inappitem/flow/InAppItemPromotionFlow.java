/*
 * Gives the promotion flow its transition table, which TransitionList builds once for each flow
 * instance.
 */
package com.solsalor.sdk.promotion.inappitem.flow;

import com.solsalor.client.sunshine.flow.Flow;

import java.util.List;

public class InAppItemPromotionFlow implements Flow {
    private final List  transitions = new TransitionList(this);

    public List getTransitions() {
        return transitions;
    }
}
