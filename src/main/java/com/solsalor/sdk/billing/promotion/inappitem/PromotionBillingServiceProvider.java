/*
 * Serves promotion items and purchases from the billing cache and starts promotion purchases. Item
 * and purchase queries read the cache and narrow it through the data filter service to the
 * requested ids; item queries also log an analytics event for requested ids the cache lacks.
 * Contexts received by the provider are passed on to the delegate, which runs the purchase flow.
 */
package com.solsalor.sdk.billing.promotion.inappitem;

import android.content.Intent;
import android.util.Log;

import com.solsalor.client.analytics.event.MissingItemsEvent;
import com.solsalor.client.core.IClientContext;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;
import com.solsalor.sdk.billing.spi.impl.DefaultBillingServiceProvider;
import com.solsalor.shared.IId;
import com.solsalor.shared.core.type.IntegerValue;
import com.solsalor.shared.core.type.StringValue;
import com.solsalor.util.LogTag;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PromotionBillingServiceProvider extends DefaultBillingServiceProvider {

    private PromotionPurchaseFlowDelegate delegate;
    /**
     * Instance field, so the tag is derived from this object on construction.
     */
    private final String TAG = LogTag.SDK.getTag(this);

    public PromotionBillingServiceProvider(PromotionPurchaseFlowDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns early when no ids were requested or the counts match. Otherwise the missing ids are
     * the requested set minus the found keys: requested {a,b,c} and found {a,b} give {c}.
     */
    private void reportMissingItems(ItemType itemType, Set foundIds, Set requestedIds) {
        if (requestedIds == null || foundIds.size() == requestedIds.size())
            return;

        Set notFoundIds = new HashSet(requestedIds);
        notFoundIds.removeAll(foundIds);

        // Falls back to channel 0 and an empty consumer id when memory holds no value, so the
        // event is still logged.
        int channelId = clientContext.getMemory()
                .getIntegerValue(IId.INT_VALUE_CHANNEL_ID_CACHED, IntegerValue.ZERO)
                .getValue();
        String consumerId = clientContext.getMemory()
                .getStringValue(IId.STRING_VALUE_CONSUMER_ID, StringValue.EMPTY)
                .getValue();

        Log.d(TAG, "Missing Items in cache: " + notFoundIds);
        MissingItemsEvent missingItemEvent = new MissingItemsEvent(consumerId,
                channelId, notFoundIds, itemType.toString());
        clientContext.getAnalytics().log(missingItemEvent);
    }

    @Override
    public void acceptBillingContext(IBillingContext billingContext) {
        super.acceptBillingContext(billingContext);
        delegate.acceptBillingContext(billingContext);
    }

    @Override
    public void acceptClientContext(IClientContext clientContext) {
        super.acceptClientContext(clientContext);
        delegate.acceptClientContext(clientContext);
    }

    @Override
    public Map getItemDetails(ItemType itemType, List itemIds) {
        // A null list stays a null set and goes to the filter unchanged. Duplicate ids collapse in
        // the set, so the missing-item count compares distinct ids.
        Set requestedItemIds = null;
        if (itemIds != null) {
            requestedItemIds = new HashSet(itemIds);
        }

        Map items = billingContext.getCache().getItems(itemType);
        Map result = billingContext.getDataFilterService().filter(items, requestedItemIds);

        reportMissingItems(itemType, result.keySet(), requestedItemIds);
        return result;
    }

    @Override
    public String getProvider() {
        return "promotion";
    }

    @Override
    public Map getPurchases(ItemType itemType, List receiptIds) {
        Set requestedIds = null;
        if (receiptIds != null) {
            requestedIds = new HashSet(receiptIds);
        }

        // Unlike getItemDetails, missing receipts are not reported.
        Map purchases = billingContext.getCache().getPurchases(itemType);
        return billingContext.getDataFilterService().filter(purchases, requestedIds);
    }

    @Override
    public BillingServiceProvider.BillingServiceProviderType getType() {
        return BillingServiceProvider.BillingServiceProviderType.FLEXION_MANAGED_ITEMS;
    }

    @Override
    public Intent initiatePurchaseFlow(String itemId, ItemType itemType, String developerPayload, Map pluginParams, PurchaseFlowCallback callback) throws BillingServiceProviderException {
        Log.d(TAG, "initiatePurchaseFlow has been called for promotion!");
        return delegate.initiatePurchaseFlow(itemId, itemType, developerPayload, pluginParams, callback);
    }
}
