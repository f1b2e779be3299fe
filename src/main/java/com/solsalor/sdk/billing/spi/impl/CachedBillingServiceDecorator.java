/*
 * Answers catalogue, purchase and billing-support queries from the billing context's cache instead
 * of the wrapped provider, and keeps that cache in step with purchases and consumptions. Each
 * query reads the cached map for an item type and narrows it to the requested developer item ids
 * through the data filter service. Item lookups also report requested ids that are absent from the
 * cache as an analytics event. Purchase flows are still started by the wrapped provider, but its
 * callback is wrapped so the cache is updated before the caller is notified. A consumption is
 * recorded in the cache, then sent to the server as an action.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import com.solsalor.client.analytics.event.MissingItemsEvent;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.cache.ISDKCache;
import com.solsalor.sdk.billing.flow.ConsumePurchaseAction;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;
import com.solsalor.shared.IId;
import com.solsalor.shared.core.type.IntegerValue;
import com.solsalor.shared.core.type.StringValue;
import com.solsalor.util.LogTag;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A {@link BillingServiceProvider} decorator that adds caching.
 * On {@link #isBillingSupported(ItemType)}, {@link #getPurchases(ItemType, List)} and
 * {@link #getItemDetails(ItemType, List)} the cache is used; purchases and
 * consumptions update the cache.
 *
 */
public class CachedBillingServiceDecorator extends DefaultBillingServiceDecorator<BillingServiceProvider> {
    private final String TAG = LogTag.SDK.getTag(this);

    public CachedBillingServiceDecorator(BillingServiceProvider decorated) {
        super(decorated);
    }

    @Override
    public final boolean isBillingSupported(ItemType itemType) throws BillingServiceProviderException {
        return isBillingSupportedByCache(itemType);
    }

    @Override
    public final Map<String, Item> getItemDetails(ItemType itemType, List<String> developerItemIds) throws BillingServiceProviderException {
        final Set<String> requestedDeveloperItemIds;
        // The list is copied into a set so duplicate ids collapse before the missing-id
        // comparison; a null list stays null, and the missing-items logging then skips itself.
        if(developerItemIds != null) {
            requestedDeveloperItemIds = new HashSet<String>(developerItemIds);
        } else {
            requestedDeveloperItemIds = null;
        }

        // Items come only from the cache for this type and the wrapped provider is not called, so
        // an empty cache gives an empty result rather than a remote lookup.
        Map<String, Item> items = billingContext.getCache().getItems(itemType);
        Map<String, Item> itemsInCache = billingContext.getDataFilterService().filter(items, requestedDeveloperItemIds);

        // Compares the keys left after filtering with the requested set; e.g. requesting a, b and
        // c with only a and b cached logs c as missing.
        logMissingItemDetails(itemType, itemsInCache.keySet(), requestedDeveloperItemIds);

        return itemsInCache;
    }

    @Override
    public final Map<String, Purchase> getPurchases(ItemType itemType, List<String> developerItemIds) throws BillingServiceProviderException {
        final Set<String> requestedDeveloperItemIds;
        if(developerItemIds != null) {
            requestedDeveloperItemIds = new HashSet<String>(developerItemIds);
        } else {
            requestedDeveloperItemIds = null;
        }

        // Purchases are read from the cache and filtered the same way as items, but no missing-id
        // event is logged for them.
        Map<String, Purchase> purchases = billingContext.getCache().getPurchases(itemType);
        return billingContext.getDataFilterService().filter(purchases, requestedDeveloperItemIds);
    }

    @Override
    public Intent initiatePurchaseFlow(String developerItemId, ItemType itemType,
                                       String developerPayload, Map<String, ?> params,
                                       PurchaseFlowCallback callback) throws BillingServiceProviderException {
        // The caller's callback is wrapped together with the cache, so success and pending results
        // update the cache before the caller hears of them.
        return decorated.initiatePurchaseFlow(developerItemId, itemType, developerPayload, params,
                new CachedBillingPurchaseFlowCallbackAdapter(callback, billingContext.getCache()));
    }

    private boolean isBillingSupportedByCache(ItemType itemType) throws BillingServiceProviderException {
        // Billing counts as supported for a type only when the cache holds at least one item of
        // that type, so an empty cache reports false.
        return billingContext.getCache().getItems(itemType).size() > 0;
    }

    @Override
    public void consumePurchase(String purchaseToken) throws BillingServiceProviderException {
        // mark purchase in cache as consumed
        // throw exception if wasn't possible to update cache
        boolean success = billingContext.getCache().consumePurchaseInCache(purchaseToken);
        // A failed cache update throws a generic billing error before the try block, so no consume
        // request is sent and the cache is not invalidated.
        if (!success) {
            throw new BillingServiceProviderException(BillingErrorImpl.error());
        }
        // send to server if everything is fine
        // and invalidate cache
        try {
            // The request is run by the client's action executor; a shared error from it is only
            // logged, so the caller sees success once the cache update has succeeded.
            ConsumePurchaseAction action = createConsumeAction(purchaseToken);
            clientContext.getActionExecutorService().execute(action);
        } catch (com.solsalor.shared.Error error) {
            // only logged; the purchase is already consumed in the cache
            Log.d(TAG, "There was a problem connecting Flexion Platform when sending confirm request", error);
        } finally {
            // consumption will always invalidate the cache
            billingContext.getCache().invalidate();
        }
    }

    /**
     * Logs requested ids that are absent from the cache as an analytics event. It does nothing
     * when no ids were requested (null) or when the counts match.
     */
    private void logMissingItemDetails(ItemType itemType, Set<String> requestedDeveloperItemIdsInCache, Set<String> requestedDeveloperItemIds) {
        if(requestedDeveloperItemIds == null) {
            return;
        }

        // Only a difference in counts leads to computing the exact set difference; e.g. three
        // requested ids and two found ids leave one missing id.
        if (requestedDeveloperItemIdsInCache.size() != requestedDeveloperItemIds.size()) {

            Set<String> missingDeveloperItemIds = new HashSet<String>(requestedDeveloperItemIds);
            missingDeveloperItemIds.removeAll(requestedDeveloperItemIdsInCache);

            // Channel and consumer ids are read from client memory, with the ZERO and EMPTY
            // defaults used when nothing is stored, so the event can always be built.
            int channelId = clientContext.getMemory().getIntegerValue(IId.INT_VALUE_CHANNEL_ID_CACHED, IntegerValue.ZERO).getValue();
            String consumerId = clientContext.getMemory().getStringValue(IId.STRING_VALUE_CONSUMER_ID, StringValue.EMPTY).getValue();

            Log.d(TAG, "Missing Items in cache: " + missingDeveloperItemIds);

            MissingItemsEvent missingItemsEvent = new MissingItemsEvent(consumerId, channelId, missingDeveloperItemIds, itemType.toString());
            clientContext.getAnalytics().log(missingItemsEvent);
        }

    }

    /**
     * Builds the server-side consume request, tagged with the wrapped provider's name from
     * getProvider.
     */
    private ConsumePurchaseAction createConsumeAction(String purchaseToken) {
        ConsumePurchaseAction action = new ConsumePurchaseAction();
        action.purchaseToken = purchaseToken;
        action.sdk = getProvider();
        return action;
    }

    @Override
    public BillingServiceProviderType getType() {
        // Overrides the inherited delegation, so this decorator reports its own type rather than
        // the wrapped provider's type.
        return BillingServiceProviderType.FLEXION_MANAGED_ITEMS;
    }

    /**
     * Wraps the caller's callback and updates the shared cache before forwarding a result to it;
     * cancel and error results are forwarded with no cache change.
     */
    private static class CachedBillingPurchaseFlowCallbackAdapter implements PurchaseFlowCallback {

        private final String TAG = LogTag.SDK.getTag(this);

        final PurchaseFlowCallback adaptee; // the original callback
        final ISDKCache cache;

        CachedBillingPurchaseFlowCallbackAdapter(PurchaseFlowCallback adaptee,
                                                 ISDKCache cache) {
            this.adaptee = adaptee;
            this.cache = cache;
        }

        @Override
        public void onSuccess(Purchase purchase) {
            Log.d(TAG, "Added Purchase to cache onSuccess() callback");
            // The cache is invalidated and the purchase added before onSuccess is forwarded, so
            // the caller is notified only after the cache has been updated.
            cache.invalidate();
            cache.addPurchase(purchase);
            adaptee.onSuccess(purchase);
        }

        @Override
        public void onPending(Purchase purchase) {
            // A pending purchase is not added to the cache; the cache is only invalidated.
            cache.invalidate();
            adaptee.onPending(purchase);
        }

        @Override
        public void onUserCanceled() {
            adaptee.onUserCanceled();
        }

        @Override
        public void onError(BillingError billingError) {
            adaptee.onError(billingError);
        }

    }

}
