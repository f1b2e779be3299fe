/*
 * Billing service whose every operation fails at once: each method calls the given callback's
 * onError with a billing-unavailable error before returning, ignoring the activity, IDs and lists,
 * and dispose does nothing.
 */
package com.solsalor.sdk.billing;

import android.app.Activity;

import java.util.List;

public class UnavailableBillingService implements FlexionBillingService {
    @Override
    public void isBillingSupported(ItemType itemType, OnQueryBillingSupportedCallback callback) {
        callback.onError(BillingErrorImpl.billingUnavailable(itemType));
    }

    @Override
    public void launchPurchaseFlow(Activity activity, String itemId, ItemType itemType, String developerPayload, OnPurchaseFinishedCallback callback) {
        callback.onError(BillingErrorImpl.billingUnavailable(itemType));
    }

    @Override
    public void getPurchases(ItemType itemType, List list, OnQueryGetPurchasesFinishedCallback callback) {
        callback.onError(BillingErrorImpl.billingUnavailable(itemType));
    }

    @Override
    public void getItemDetails(ItemType itemType, List list, OnQueryItemDetailsFinishedCallback callback) {
        callback.onError(BillingErrorImpl.billingUnavailable(itemType));
    }

    @Override
    public void consumePurchase(String purchaseToken, OnConsumeFinishedCallback callback) {
        // No item type is available here, so the error is built without one.
        callback.onError(BillingErrorImpl.billingUnavailable());
    }

    @Override
    public void dispose() {
    }
}
