/*
 * Rewrites PENDING purchases according to BillingSettings: with the replacement flag off they pass
 * through unchanged, otherwise a copy is made with state CANCELED when fail-on-pending is set, or
 * PURCHASED when it is not. Purchases in any other state are returned as the same object.
 */
package com.solsalor.sdk.billing;

import com.solsalor.sdk.billing.domain.SDKPurchase;

public class PurchaseTranslator {
    private final BillingSettings settings;

    public PurchaseTranslator(BillingSettings settings) {
        this.settings = settings;
    }

    /**
     * Builds a new SDKPurchase rather than altering the input, carrying over every field but the
     * state.
     */
    private Purchase copyWithState(Purchase purchase, PurchaseState state) {
        return new SDKPurchase(
                purchase.getItemType(),
                purchase.getOrderId(),
                purchase.getItemId(),
                purchase.getPurchaseTime(),
                state,
                purchase.getDeveloperPayload(),
                purchase.getToken(),
                getProvider(purchase));
    }

    private PendingTranslation getTranslation() {
        boolean googlePlayIabReplacement = settings.isGooglePlayIabReplacement();
        if (googlePlayIabReplacement) {
            boolean failOnPending = settings.isFailOnPending();
            return failOnPending ? PendingTranslation.TRANSLATE_TO_CANCELED : PendingTranslation.TRANSLATE_TO_PURCHASED;
        } else {
            return PendingTranslation.NO_TRANSLATION;
        }
    }

    private String getProvider(Purchase purchase) {
        // Purchases of other classes carry no provider, so their copies get the label "unknown".
        return purchase instanceof SDKPurchase ? ((SDKPurchase) purchase).getProvider() : "unknown";
    }

    public Purchase translate(Purchase purchase) {
        if (purchase.getState() == PurchaseState.PENDING) {
            if (getTranslation() != PendingTranslation.NO_TRANSLATION) {
                return (getTranslation() == PendingTranslation.TRANSLATE_TO_PURCHASED) ? copyWithState(purchase, PurchaseState.PURCHASED) : copyWithState(purchase, PurchaseState.CANCELED);
            }
        }
        return purchase;
    }
}
