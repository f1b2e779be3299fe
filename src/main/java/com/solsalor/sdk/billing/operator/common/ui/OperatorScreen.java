/*
 * Names the screens of the operator purchase flow. Each constant carries the id string returned by
 * getId, and every one reports the module "operator-billing-purchaseflow", the same flow that
 * OperatorActivity starts.
 */
package com.solsalor.sdk.billing.operator.common.ui;

import com.solsalor.client.sunshine.ui.ScreenIdentifier;

public enum OperatorScreen implements ScreenIdentifier {
    
    PURCHASE_DETAILS("purchseDetails"),
    CHILD_CHALLENGE("childChallenge"),
    CHILD_CAHLLENGE_SUCCESS("childChallengeSuccess"),
    CHILD_CHALLENGE_FAILURE("childChallengeFailure"),
    TERMS("terms"),
    PROGRESS_DIALOG("progressDialog"),
    PURCHASE_CONFIRMATION("purchaseConfirmation");
    
    private final String id;
    
    private OperatorScreen(String id) {
        this.id = id;
    }
    
    /**
     * Looks up by constant name, not by id: byName("TERMS") gives TERMS, while byName("terms")
     * throws IllegalArgumentException.
     */
    public static OperatorScreen byName(String name) {
        return Enum.valueOf(OperatorScreen.class, name);
    }   
    
    public static OperatorScreen[] allValues() {
        return values().clone();
    }
    
    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getModule() {
        return "operator-billing-purchaseflow";
    }
}
