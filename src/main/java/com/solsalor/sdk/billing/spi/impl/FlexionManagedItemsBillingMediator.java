/*
 * Collects every billing service the loader returns, insists each is of the Flexion managed items
 * type, registers its provider name as available, wraps it in an AccessControlServiceDecorator,
 * injects its dependencies and stores it by provider name. The calls isInstalled, connect, dispose
 * and isBillingSupported go to all stored services, and the boolean ones return true when any
 * service does. getPurchases and getItemDetails go to a single service taken from the map.
 * consumePurchase and initiatePurchaseFlow look up the purchase or item in the SDK cache and route
 * to the service named by its provider.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import com.solsalor.client.spi.ServiceLoader;
import com.solsalor.client.spi.ServiceLoadingException;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.BillingException;
import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.cache.ISDKAvailabilityCache;
import com.solsalor.sdk.billing.cache.ISDKCache;
import com.solsalor.sdk.billing.domain.SDKPurchase;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;
import com.solsalor.shared.IRegistry;
import com.solsalor.util.LogTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>Billing service provider for Flexion managed items.</p>
 * <p> We selectively FORWARD all the API calls to the one or more registered {@link BillingServiceProvider}</p>
 *
 */
public class FlexionManagedItemsBillingMediator implements BillingServiceProvider {

    private final String TAG = LogTag.SDK.getTag(this);

    /**
     * Service type key passed to the loader; every service it returns must report the
     * FLEXION_MANAGED_ITEMS type or loading stops.
     */
    private static final String SERVICE_TYPE_BILLING = "billing";

    private final IRegistry registry;
    private final ServiceLoader serviceLoader;
    /**
     * Decorated services keyed by provider name; a second service with the same provider name
     * replaces the first in this map, though both register with the availability cache.
     */
    private final Map<String, BillingServiceProvider> services;
    private final ISDKAvailabilityCache sdkAvailability;
    private final ISDKCache sdkCache;

    public FlexionManagedItemsBillingMediator(IRegistry registry, ServiceLoader serviceLoader, 
            ISDKAvailabilityCache sdkAvailability, ISDKCache sdkCache) {

        this.registry = registry;
        this.serviceLoader = serviceLoader;
        this.sdkAvailability = sdkAvailability;
        this.sdkCache = sdkCache;
        this.services = new HashMap<String, BillingServiceProvider>();
        
        // Loading runs in the constructor, so a constructed mediator already holds its services. A
        // loading failure, or a service of another type, surfaces as an exception from the
        // constructor.
        initialise();
    }
    
    @SuppressWarnings("unchecked")
    private void initialise() {
        
        try {
            Log.i(TAG, "Initializing BillingMediator");

            Set<BillingServiceProvider> allServices = serviceLoader.loadAll(SERVICE_TYPE_BILLING);

            for (BillingServiceProvider service : allServices) {
                // Services handled before a mismatched one stay registered in the availability
                // cache, since the exception leaves the loop part way.
                if (service.getType() != BillingServiceProviderType.FLEXION_MANAGED_ITEMS) {
                    throw new IllegalStateException("This BillingMediator implementation cannot manage service '" + service.getProvider() + "'");
                }
                String provider = service.getProvider();
                sdkAvailability.registerAvailableSdk(provider);
                
                //wrap the service to restrict access to BillingService methods depending on what is cached
                BillingServiceProvider decorated = new AccessControlServiceDecorator(service);
                
                //inject dependencies if any
                registry.injectDependencies(decorated);
                
                //insert wrapped service in services map
                services.put(provider, decorated);
            }
            
        } catch (ServiceLoadingException e) {
            Log.e(TAG, "Couldn't load service providers: " + e.getMessage(), e);
            // The loader's exception is logged with its stack trace above but is not attached as
            // the cause of this one.
            throw new BillingException("Couldn't load service providers");
        } 
    }
    
    @Override
    public String getProvider() {
        return "";
    }
    
    @Override
    public boolean isInstalled() {
        boolean installed = false;
        // Every service is asked, with no early exit, so the result is true when at least one
        // reports installed.
        for(BillingServiceProvider service : services.values()) {
            if(service.isInstalled()) {
                installed = true;
            }
        }
        return installed;
    }

    @Override
    public boolean connect() {
        boolean result = false;
        
        // There is no short-circuit, so each service gets connect() even after one has succeeded;
        // the mediator counts as connected if any did, for example true then false gives true.
        for(BillingServiceProvider service : this.services.values()) {
            if(service.connect()) {
                result = true;
            }
        }
        
        return result;
    }
    
    @Override
    public void dispose() {
        for(BillingServiceProvider service : this.services.values()) {
            service.dispose();
        }
    }
    

    @Override
    public boolean isBillingSupported(ItemType billingType) throws BillingServiceProviderException {
        boolean result = false;
        
        /* return true if any of the services support this billing */
        for(BillingServiceProvider service : this.services.values()) {
            // Any exception from a service propagates at once and the remaining services are not
            // asked.
            if(service.isBillingSupported(billingType)) {
                result = true;
            }
        }
        
        return result;
    }

    @Override
    public Map<String, Purchase> getPurchases(ItemType billingType,
            List<String> devItemIds) throws BillingServiceProviderException {
        
        BillingServiceProvider single = getService();
        return single.getPurchases(billingType, devItemIds);
    }

    /**
     * Returns whichever service the HashMap iterator yields first; with several providers that
     * choice follows hash order, not registration order, and with no services next() throws
     * NoSuchElementException.
     */
    private BillingServiceProvider getService() {
        return services.values().iterator().next();
    }

    @Override
    public Map<String, Item> getItemDetails(ItemType billingType,
            List<String> devItemIds) throws BillingServiceProviderException {
        
        BillingServiceProvider single = getService();
        return single.getItemDetails(billingType, devItemIds);
    }

    @Override
    public void consumePurchase(String token) throws BillingServiceProviderException {

        // The cached purchase must be an SDKPurchase, since its provider name selects the service;
        // a token not in the cache fails before any service is called.
        SDKPurchase purchase = (SDKPurchase) sdkCache.findPurchaseFromToken(token);
        
        if(purchase == null) {
            throw new BillingServiceProviderException(BillingErrorImpl.error("Couldn't find purchase with token '" + token + "'"));
        } else {
            BillingServiceProvider providerService = getServiceForProvider(purchase.getProvider());
            providerService.consumePurchase(token);
        }
    }

    private BillingServiceProvider getServiceForProvider(String provider) throws BillingServiceProviderException {
        // Provider names come from cached purchases or items, so a name whose service was never
        // loaded gives a BillingServiceProviderException rather than null.
        if(services.containsKey(provider)) {
            return services.get(provider);
        } else {
            throw new BillingServiceProviderException(BillingErrorImpl.error("Couldn't find service for provider '" + provider + "'"));
        }
    }

    @Override
    public Intent initiatePurchaseFlow(String itemId, ItemType itemType, String developerPayload, Map<String,?> params, PurchaseFlowCallback callback) 
            throws BillingServiceProviderException {
        /* the provider of the item is looked up in the SDK cache */
        Map<String, Item> cachedItems = sdkCache.getItems(itemType);

        if(cachedItems.containsKey(itemId)) {
            // The cached item must be a CompleteItem to carry its provider; an id missing from the
            // cache for that type fails below without reaching any service.
            CompleteItem cachedItem = (CompleteItem) cachedItems.get(itemId);
            
            String provider = cachedItem.getProvider();
            
            BillingServiceProvider serviceForProviderForItem = getServiceForProvider(provider);
            return serviceForProviderForItem.initiatePurchaseFlow(itemId, itemType, developerPayload, params, callback);
        } else {
            throw new BillingServiceProviderException(BillingErrorImpl.error("Couldn't find item with id '" + itemId + "' for type '" + itemType + "'"));
        }
    }
    
    @Override
    public BillingServiceProviderType getType() {
        return BillingServiceProviderType.FLEXION_MANAGED_ITEMS;
    }

    
}
