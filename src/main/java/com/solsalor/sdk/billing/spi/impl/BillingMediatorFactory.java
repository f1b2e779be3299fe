package com.solsalor.sdk.billing.spi.impl;

import com.solsalor.client.flow.IActionExecutorService;
import com.solsalor.client.spi.ServiceLoader;
import com.solsalor.sdk.billing.cache.ISDKAvailabilityCache;
import com.solsalor.sdk.billing.cache.ISDKCache;
import com.solsalor.sdk.billing.flow.InitSdkFatAction;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.shared.IRegistry;
import com.solsalor.shared.flow.server.BaseIdentifyAction;
import com.solsalor.shared.flow.server.IdentifyAction;

import java.util.Set;

/**
 * A factory creating the appropriate {@link BillingServiceProvider} mediator (see {@link #create()}), which by default is
 * the expected "top-level" class, through which the billing flows should be defined and executed.
 * <pre>
 * BillingMediatorFactory fac = new BillingMediatorFactory(...);
 * BillingServiceProvider billingServiceProvider = fac.create();
 * </pre>
 * <p>
 * This class is deprecated. It uses a {@link SingleBillingServiceProxy} for a single billing provider and a
 * {@link FlexionManagedItemsBillingMediator} otherwise.
 */
@Deprecated
public class BillingMediatorFactory {
	
	private final IRegistry registry;
	private final ServiceLoader serviceLoader;
	private final ISDKAvailabilityCache sdkAvailability;
	private final ISDKCache sdkCache;
	private final IActionExecutorService clientFlowManager;
	
	public BillingMediatorFactory(IRegistry registry, ServiceLoader serviceLoader, ISDKAvailabilityCache sdkAvailability, ISDKCache sdkCache, IActionExecutorService clientFlowManager) {
		this.registry = registry;
		this.serviceLoader = serviceLoader;
		this.sdkAvailability = sdkAvailability;
		this.sdkCache = sdkCache;
		this.clientFlowManager = clientFlowManager;
	}
	
	/**
	 * Creates a new {@link BillingServiceProvider}, which can be used to execute the
	 * "top-level" billing flows implemented in the returned class, like purchasing
	 * or restoring.
	 */
	public BillingServiceProvider create() {
		BillingServiceProvider mediator = null;
		BaseIdentifyAction identifyAction = null; 
		Set<String> billingProviders = serviceLoader.getProviders("billing");
		
		if (billingProviders.size() == 1) {
			mediator = new SingleBillingServiceProxy(registry, serviceLoader, sdkAvailability, clientFlowManager);
			identifyAction = new IdentifyAction();
		} else {
			mediator = new FlexionManagedItemsBillingMediator(registry, serviceLoader, sdkAvailability, sdkCache);
			identifyAction = new InitSdkFatAction();
		}
		return new BillingInitDecorator(mediator, clientFlowManager, identifyAction);
	}
}
