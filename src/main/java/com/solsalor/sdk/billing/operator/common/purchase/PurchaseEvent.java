/*
 * Events that the operator purchase states and callbacks pass to the flow's event listener, each
 * pairing an enum constant with a string id returned by getId.
 */
package com.solsalor.sdk.billing.operator.common.purchase;

import com.solsalor.shared.sunshine.event.Event;

public enum PurchaseEvent implements Event {

    CONNECTED("connected"), 
    NO_CONNECTION("notConnected"), 
    LANGUAGE_NOT_SET("languageNotSet"),

    INITIATE_PURCHASE("initiatePurchase"), 
    DO_PURCHASE_CONFIRM("doPurchaseConfirm"), 
    SHOW_TERMS("showTerms"), 
    SHOW_PURCHASE_DETAILS("showPurchaseDetails"), 
    
    DO_CHILD_CHALLENGE("doChildChallenge"), 
    DO_CHILD_CHALLENGE_SUBMIT("doChildChallengeSubmit"), 
    DO_CHILD_CHALLENGE_SUCCESS("doChildChallengeSuccess"), 
    DO_CHILD_CHALLENGE_FAILURE("doChildChallengeFailure"), 
    
    PURCHASE_SUCCESS("purchaseSuccess"), 
    PURCHASE_PENDING("purchasePending"), 
    PURCHASE_CANCELED("puchaseCanceled"), 
    PURCHASE_ERROR("purchaseError"), 
    DISMISS_PURCHASE_CONFIRMATION("dismissPurchaseConfirmation"), 
    BUY("buy"),
    IDENTIFICATION_ERROR("identificationError"),
    IDENTIFICATION_SUCCESS("identificationSuccess"),
    
    PREPARE_PURCHASE_ERROR("preparePurchaseError"),
    PREPARE_PURCHASE_SUCCESS("preparePurchaseSuccess"),
    
    DO_MO_IDENTIFICATION("doMoIdentification"),
    MO_IDENTIFICATION_ERROR("moIdentificationError"),
    MO_IDENTIFICATION_SUCCESS("moIdentificationSuccess");

    private final String eventId;

    private PurchaseEvent(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Looks up by constant name, not by id: byName("BUY") yields BUY, whose id is "buy", while
     * byName("buy") throws IllegalArgumentException, as Enum.valueOf does for unknown names.
     */
    public static PurchaseEvent byName(String name) {
        return Enum.valueOf(PurchaseEvent.class, name);
    }

    public static PurchaseEvent[] allValues() {
        // values() already builds a fresh array, and the clone gives callers another copy, so
        // changing the result cannot affect the enum.
        return values().clone();
    }

    @Override
    public String getId() {
        return eventId;
    }
}
