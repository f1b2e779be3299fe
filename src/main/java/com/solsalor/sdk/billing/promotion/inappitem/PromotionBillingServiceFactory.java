/*
 * Builds the promotion billing service from a new promotion delegate and provider, without a
 * caching decorator.
 */
package com.solsalor.sdk.billing.promotion.inappitem;

import com.solsalor.client.spi.Service;
import com.solsalor.client.spi.ServiceFactory;

public class PromotionBillingServiceFactory implements ServiceFactory {
    @Override
    public Service create() {
        PromotionPurchaseFlowDelegate delegate = new PromotionPurchaseFlowDelegate();
        return new PromotionBillingServiceProvider(delegate);
    }
}
