/*
 * Assembles the Fortumo billing service: one result handler bound to the client and billing
 * context singletons is wrapped by the purchase-flow delegate, the provider and two decorators,
 * and each create call builds a fresh chain.
 */
package com.solsalor.sdk.billing.fortumo;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.spi.Service;
import com.solsalor.client.spi.ServiceFactory;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.sdk.billing.spi.impl.CachedBillingServiceDecorator;
import com.solsalor.sdk.billing.spi.impl.SubscriptionFallbackDecorator;

public class FortumoBillingServiceFactory implements ServiceFactory
{
	public BillingServiceProvider createProvider()
	{
		FortumoPurchaseResultHandler handler = new FortumoPurchaseResultHandler(DefaultClientContext.getInstance(),
			BillingContext.getInstance());

		// Nesting order: the caching decorator wraps the subscription fallback decorator, which
		// wraps the Fortumo provider.
		return new CachedBillingServiceDecorator(
			new SubscriptionFallbackDecorator(
				new FortumoBillingServiceProvider(
					new FortumoPurchaseFlowDelegate(
						handler))));
	}

	@Override
	public Service create()
	{
		return createProvider();
	}
}
