/*
 * Builds the operator billing provider by passing a fresh OperatorPurchaseFlowDelegate to an
 * OperatorBillingServiceProvider and wrapping it in CachedBillingServiceDecorator. Both create
 * methods go through createProvider, so each call makes new instances.
 */
package com.solsalor.sdk.billing.operator;

import com.solsalor.client.spi.Service;
import com.solsalor.client.spi.ServiceFactory;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.sdk.billing.spi.impl.CachedBillingServiceDecorator;

public class OperatorBillingServiceFactory implements ServiceFactory {

    public BillingServiceProvider createProvider() {
        OperatorPurchaseFlowDelegate delegate = new OperatorPurchaseFlowDelegate();
        return new CachedBillingServiceDecorator(new OperatorBillingServiceProvider(delegate));
    }

    @Override
    public Service create() {
        return createProvider();
    }

}
