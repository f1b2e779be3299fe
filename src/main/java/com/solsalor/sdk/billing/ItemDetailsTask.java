/*
 * Fetches details for a list of item IDs of one item type from the provider and passes the
 * returned map unchanged to the callback's onSuccess, after logging a request event.
 */
package com.solsalor.sdk.billing;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.analytics.event.GetItemDetailsEvent;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;

import java.util.List;
import java.util.Map;

class ItemDetailsTask extends SingleItemTypeTask {
    private final List itemIds;

    public ItemDetailsTask(BillingServiceProvider providers, ItemType itemType, List itemIds,
                           OnQueryItemDetailsFinishedCallback callback, FlexionAnalytics analytics) {
        super(providers, itemType, callback, analytics);
        this.itemIds = itemIds;
    }

    @Override
    protected void execute() throws BillingServiceProviderException {
        analytics.log(new GetItemDetailsEvent(getItemType().name()));
        // A provider exception skips onSuccess; BillingTask.run turns it into an onError call.
        Map itemDetails = provider.getItemDetails(getItemType(), itemIds);
        ((OnQueryItemDetailsFinishedCallback) callback).onSuccess(getItemType(), itemDetails);
    }
}
