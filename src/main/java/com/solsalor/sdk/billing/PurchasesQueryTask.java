/*
 * Queries the provider for purchases of one item type and hands the caller only those that end up
 * PURCHASED, keyed by item ID. Pending purchases go through PurchaseTranslator first, so whether
 * they appear depends on the pending settings.
 */
package com.solsalor.sdk.billing;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.analytics.event.GetPurchasesEvent;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PurchasesQueryTask extends SingleItemTypeTask {
    private final List itemIds;
    private final PurchaseTranslator translator;

    public PurchasesQueryTask(BillingServiceProvider provider, ItemType itemType, List itemIds,
                              OnQueryGetPurchasesFinishedCallback callback, PurchaseTranslator translator, FlexionAnalytics analytics) {
        super(provider, itemType, callback, analytics);
        this.itemIds = itemIds;
        this.translator = translator;
    }

    private Map translatePurchases(Map purchases) {
        Map result = new HashMap();

        // Example: PURCHASED a, PENDING b and CANCELED c give {a} with translation off; with the
        // replacement flag on and fail-on-pending off, b becomes PURCHASED and the result is {a,
        // b}.
        for (Purchase purchase : (Collection<Purchase>) purchases.values()) {
            if (purchase.getState() == PurchaseState.PENDING) {
                purchase = translator.translate(purchase);
            }

            if (purchase.getState() == PurchaseState.PURCHASED) {
                // Two purchases with the same item ID collapse to one, keeping whichever the loop
                // reaches last.
                result.put(purchase.getItemId(), purchase);
            }
        }

        return result;
    }

    @Override
    protected void execute() throws BillingServiceProviderException {
        analytics.log(new GetPurchasesEvent(getItemType().name()));
        Map purchases = provider.getPurchases(getItemType(), itemIds);
        ((OnQueryGetPurchasesFinishedCallback) callback).onSuccess(getItemType(), translatePurchases(purchases));
    }
}
