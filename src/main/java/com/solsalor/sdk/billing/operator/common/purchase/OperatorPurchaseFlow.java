/*
 * Purchase flow definition whose transitions come from one TransitionList per instance;
 * getTransitions returns that same list on every call.
 */
package com.solsalor.sdk.billing.operator.common.purchase;

import com.solsalor.client.sunshine.flow.Flow;

import java.util.List;

public class OperatorPurchaseFlow implements Flow {

    public static final String FLOW_NAME = "operator-billing-purchaseflow";

    private final List transitions = new TransitionList();

    @Override
    public List getTransitions() {
        return transitions;
    }

}
