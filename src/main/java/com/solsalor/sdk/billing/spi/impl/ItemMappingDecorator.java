/*
 * Sits in front of one billing provider and translates item ids through the mapping cache, using
 * the name from getProvider() as the mapping scope. Developer ids are turned into provider ids on
 * the way down. Maps coming back are re-keyed by developer id, and each item or purchase is
 * rebuilt with its id mapped back. initiatePurchaseFlow also wraps the callback, so purchases
 * delivered later reach the caller with developer ids as well.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.cache.IItemMappingCache;
import com.solsalor.sdk.billing.domain.SDKItem;
import com.solsalor.sdk.billing.domain.SDKPurchase;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Implementation of {@link BillingServiceProvider} that decorates a
 * BillingServiceProvider to map between Dev Item Ids
 * and Service Provider Item Ids when returning items and purchases.</p>
 *
 */
public class ItemMappingDecorator extends DefaultBillingServiceDecorator<BillingServiceProvider> {
    
    /**
     * Two-way lookup between developer and provider item ids; every call here passes this
     * provider's name as the scope.
     */
    private final IItemMappingCache mappingCache;

    public ItemMappingDecorator(BillingServiceProvider decorated, IItemMappingCache mappingCache) {
        super(decorated);
        this.mappingCache = mappingCache;
    }

    @Override
    public Map<String, Item> getItemDetails(ItemType billingType,
            List<String> devItemIds) throws BillingServiceProviderException {
        
        List<String> sdkItemIds = mappingCache.mapDevItemIds(devItemIds, getProvider());
        Map<String, Item> itemDetails = decorated.getItemDetails(billingType, sdkItemIds);
        Map<String, Item> itemDetailsWithDevIds = new HashMap<String, Item>(itemDetails.size());
        
        // Example: a request for ["gold"] goes down as ["p_gold"], the provider answers with key
        // "p_gold", and the result is keyed "gold". If two provider ids map back to the same
        // developer id, the later one in iteration order overwrites the earlier.
        for(String sdkItemId : itemDetails.keySet()) {
            String devItemId = mappingCache.mapSdkItemId(sdkItemId, getProvider());
            Item item = remapItem(itemDetails.get(sdkItemId));
            itemDetailsWithDevIds.put(devItemId, item);
        }
        
        return itemDetailsWithDevIds;
    }
    
    private Item remapItem(Item otherItem) {
        
        // Builds a new SDKItem rather than changing the provider's item; the id is mapped from the
        // item's own getId(), separately from the map key mapped in getItemDetails.
        return new SDKItem(mappingCache.mapSdkItemId(otherItem.getId(), getProvider()),
                otherItem.getType(),
                otherItem.getPrice(),
                otherItem.getTitle(),
                otherItem.getDescription(),
                otherItem.getPriceAmountMicros(),
                otherItem.getPriceCurrencyCode());
    }

    @Override
    public Map<String, Purchase> getPurchases(ItemType billingType, List<String> devItemIds) throws BillingServiceProviderException {
        List<String> sdkItemIds = mappingCache.mapDevItemIds(devItemIds, getProvider());
        Map<String, Purchase> purchases = decorated.getPurchases(billingType, sdkItemIds);
        Map<String, Purchase> purchasesWithDevIds = new HashMap<String, Purchase>(purchases.size());
        
        for(String sdkItemId : purchases.keySet()) {
            String devItemId = mappingCache.mapSdkItemId(sdkItemId, getProvider());
            Purchase purchase = remapPurchase(purchases.get(sdkItemId));
            purchasesWithDevIds.put(devItemId, purchase);
        }
        
        return purchasesWithDevIds;
    }
    
    private Purchase remapPurchase(Purchase otherPurchase) {
        // Every remapped purchase comes out as an SDKPurchase, so callers that read the provider
        // from a purchase can do so; the provider value itself is only kept when the input was
        // already an SDKPurchase.
        return new SDKPurchase(otherPurchase.getItemType(),
                otherPurchase.getOrderId(),
                mappingCache.mapSdkItemId(otherPurchase.getItemId(), getProvider()),
                otherPurchase.getPurchaseTime(),
                otherPurchase.getState(),
                otherPurchase.getDeveloperPayload(),
                otherPurchase.getToken(),
                getProvider(otherPurchase));
    
    }
    
    private String getProvider(Purchase otherPurchase) {
        // Inputs of any other Purchase type carry no provider, so the fixed name "unknown" is used
        // instead.
        return (otherPurchase instanceof SDKPurchase) ? ((SDKPurchase) otherPurchase).getProvider() : "unknown";
    }

    @Override
    public Intent initiatePurchaseFlow(String itemId, ItemType itemType, String developerPayload, Map<String,?> params, PurchaseFlowCallback callback) 
            throws BillingServiceProviderException {
        String sdkItemId = mappingCache.mapDevItemId(itemId, getProvider());
        return decorated.initiatePurchaseFlow(sdkItemId, itemType, developerPayload, params, new ItemMappingPurchaseFlowCallbackDecorator(callback));
    }
    
    private class ItemMappingPurchaseFlowCallbackDecorator implements PurchaseFlowCallback {
        
        /**
         * This field shadows the outer class's decorated, so inside this class the name refers to
         * the caller's callback, not the wrapped provider.
         */
        PurchaseFlowCallback decorated;
        
        ItemMappingPurchaseFlowCallbackDecorator(PurchaseFlowCallback decorated) {
            this.decorated = decorated;
        }

        @Override
        public void onSuccess(Purchase purchase) {
            decorated.onSuccess(remapPurchase(purchase));
        }

        @Override
        public void onPending(Purchase purchase) {
            decorated.onPending(remapPurchase(purchase));
        }

        @Override
        public void onUserCanceled() {
            // Cancel and error carry no item id, so they pass through unchanged; only purchase
            // outcomes are remapped.
            decorated.onUserCanceled();
        }

        @Override
        public void onError(BillingError error) {
            decorated.onError(error);
        }
    }
    

}
