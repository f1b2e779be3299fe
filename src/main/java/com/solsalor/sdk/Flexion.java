package com.solsalor.sdk;

import android.content.Context;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.analytics.event.StartupEvent;
import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.core.IClientContext;
import com.solsalor.client.gms.GooglePlayServicesNotAvailableException;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.BillingException;
import com.solsalor.sdk.billing.BillingServiceListener;
import com.solsalor.sdk.billing.FlexionBillingService;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.RequestExecutor;
import com.solsalor.sdk.billing.UnavailableBillingService;
import com.solsalor.sdk.billing.BillingServiceImpl;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.sdk.billing.spi.impl.BillingMediatorFactory;
import com.solsalor.shared.IContext;
import com.solsalor.shared.IId;
import com.solsalor.shared.ProductType;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.core.PersistenceException;
import com.solsalor.shared.core.type.IntegerValue;

/**
 * Main entry point for Flexion SDK.
 *
 *
 */
public class Flexion {
	
	/**
	 * Package-private so BillingServiceReleaser can reset it; null means the next
	 * createBillingService call builds a new service.
	 */
	static FlexionBillingService billingService;

	private static IClientContext clientContext;
	private static IBillingContext billingContext;

	/**
	 * Creates the billing service object. throws IllegalStateException if
	 * the context is null or the memory could not be read
	 *
	 * @param applicationContext
	 * @return FlexionBillingService
	 * @throws IllegalStateException
	 */
	public static synchronized FlexionBillingService createBillingService(Context applicationContext) {
		if (applicationContext == null) {
			throw new IllegalStateException("Context must not be null");
		}

		// The SDK contexts are initialised only once.
		if (clientContext == null) {
			// These contexts are built together and only until a call reads the memory, because a
			// non-null clientContext skips this whole block.
			clientContext = DefaultClientContext.createInstance(applicationContext);
			billingContext = BillingContext.createInstance(clientContext);
			// The registry context must be set before logStartup, which reads it back through
			// getRegistry().getContext().
			clientContext.getRegistry().setContext(new com.solsalor.shared.flow.Context(ProductVersion.CURRENT, ProductType.FLEXION_SDK));
			
			try {
				clientContext.getMemory().readIfNecessary();
			} catch (PersistenceException exception) {
				exception.printStackTrace();
				clientContext.getAnalytics().logError("illegalStateException", "failed to read memory", "flexion");
				// A failed memory read is logged to analytics and rethrown unchecked, as the
				// method's contract states. The next call builds the contexts and reads again.
				clientContext = null;
				throw new IllegalStateException("Failed to read memory", exception);
			}
			logStartup();
		}
		
		// if some FlexionBillingService already exists, return it
		// if there is not, create a new one	
		if (billingService == null) {
			BillingServiceProvider provider;
			try {
				BillingMediatorFactory factory = new BillingMediatorFactory(clientContext.getRegistry(),
						clientContext.getServiceLoader(), billingContext.getSdkAvailabilityCache(), billingContext.getCache(),
						clientContext.getActionExecutorService());
				provider = factory.create();

				// connect is only tried when the provider is installed; if either check is false,
				// callers get the unavailable stub.
				if (provider.isInstalled() && provider.connect()) {
					RequestExecutor executor = new RequestExecutor();
					// The stored timeout is optional; when absent, the executor keeps its own
					// default.
					IntegerValue expirationTime = clientContext.getMemory().getIntegerValue(IId.INT_VALUE_FSDK_API_EXPIRATION_TIME);
					if (expirationTime != null) {
						executor.setTimeoutSeconds(expirationTime.getValue().intValue());
					}

					// The listener resets the static "billingService" field of this class
					// to null, so that createBillingService can create a new instance.
					BillingServiceListener listener = new BillingServiceReleaser();
					billingService = new BillingServiceImpl(clientContext, listener, executor, provider);
				} else {
					// sdk unavailable
					billingService = new UnavailableBillingService();
				}
			} catch (BillingException exception) {
				exception.printStackTrace();
				// sdk unavailable
				billingService = new UnavailableBillingService();
			}
		}
		// Repeated calls return the same instance until BillingServiceReleaser clears the field.
		return billingService;
	}
	
	/**
	 * Returns that instance of {@link FlexionBillingService} that you may have created previously
	 * via the method {@link Flexion#createBillingService(Context)}. This method throws
	 * {@link IllegalStateException} if there hasn't been a previous call to
	 * createBillingService
	 *
	 * @return FlexionBillingService Instance
	 * @throws IllegalStateException
	 */
	public static synchronized FlexionBillingService getBillingServiceInstance() {
		// This method never creates a service; only createBillingService does.
		if (billingService == null) {
			throw new IllegalStateException(
			"You must call createBillingService before this operation");
		}
		return billingService;
	}

	/**
	 * Opens an analytics session, logs one startup event and closes the session again.
	 */
	private static void logStartup() {
		FlexionAnalytics analyticsMediator = clientContext.getAnalytics();
		analyticsMediator.startSession(clientContext.getAppContext());

		IContext context = clientContext.getRegistry().getContext();
		try {
			int gmsVersion = clientContext.getGooglePlayServicesFacade().getVersion();
			analyticsMediator.log(new StartupEvent(context, gmsVersion));
		} catch (GooglePlayServicesNotAvailableException e) {
			// -1 stands for the Google Play services version when it cannot be read.
			analyticsMediator.log(new StartupEvent(context, -1));
		}

		analyticsMediator.endSession(clientContext.getAppContext());
	}
}
