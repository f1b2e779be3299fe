package com.solsalor.sdk.billing;

import com.solsalor.sdk.billing.cache.IItemMappingCache;
import com.solsalor.sdk.billing.cache.ISDKAvailabilityCache;
import com.solsalor.sdk.billing.cache.ISDKCache;
import com.solsalor.sdk.billing.signature.SignatureService;
import com.solsalor.sdk.billing.spi.impl.FlexionErrorMapper;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowContextManager;

/**
 * Exposes a subset of the billing components
 */
public interface IBillingContext {
    /**
     * Exposes information about the status of the SDK
     */
    public ISDKAvailabilityCache getSdkAvailabilityCache();

    /**
     * Exposes the item mapping cache
     */
    public IItemMappingCache getItemMappingCache();

    /**
     * Exposes available caches
     */
    public ISDKCache getCache();

    /**
     * Exposes the data filter service
     */
    public IDataFilterService getDataFilterService();

    /**
     * Exposes a {@link PurchaseFlowContextManager} instance
     */
    public PurchaseFlowContextManager getPurchaseFlowContextManager();

    /**
     * Exposes a {@link SignatureService} instance
     */
    public SignatureService getSignatureService();
    
     /**
     * Exposes a {@link FlexionErrorMapper} instance
     */
    public FlexionErrorMapper getErrorMapper();
}
