/*
 * Turns each billing request into a task that is handed to the request executor, so none of the
 * public methods does provider work on the caller's thread. The constructor builds a
 * PurchaseTranslator over BillingSettings read from the client's memory, and it starts an
 * analytics session that dispose() later ends. Every task gets the same provider and analytics
 * instance, and the purchase query and purchase flow tasks also share the one PurchaseTranslator.
 */
package com.solsalor.sdk.billing;

import android.app.Activity;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.core.IClientContext;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.util.StringUtil;

import java.util.List;

public class BillingServiceImpl implements FlexionBillingService {
	private final RequestExecutor taskExecutor;
	private final BillingServiceProvider provider;
	private final PurchaseTranslator purchaseStore;
	private final IClientContext clientContext;
	private final FlexionAnalytics analytics;
	
	/**
	 * Told about this instance when it is disposed.
	 */
	private final BillingServiceListener serviceRegistry;

	public BillingServiceImpl(IClientContext clientContext, BillingServiceListener serviceRegistry,
			RequestExecutor taskExecutor, BillingServiceProvider provider) {
		super();
		this.clientContext = clientContext;
		this.serviceRegistry = serviceRegistry;
		this.taskExecutor = taskExecutor;
		this.provider = provider;
		purchaseStore = new PurchaseTranslator(
                new BillingSettings(clientContext.getMemory()));
		analytics = clientContext.getAnalytics();
		analytics.startSession(clientContext.getAppContext());
	}
	
	@Override
	public void consumePurchase(String purchaseToken, OnConsumeFinishedCallback callback) {
		this.taskExecutor.submit(new ConsumePurchaseTask(this.provider, purchaseToken, callback, analytics));
	}

	@Override
	public void dispose() {
		// The provider is disposed before the registry is notified and the analytics session is
		// ended.
		this.provider.dispose();
		this.serviceRegistry.onServiceAvailable(this);
		analytics.endSession(clientContext.getAppContext()); 
	}

	@Override
	public void getItemDetails(ItemType itemType, List itemIds, OnQueryItemDetailsFinishedCallback callback) {
		this.taskExecutor.submit(new ItemDetailsTask(this.provider, itemType, itemIds, callback, analytics));
	}

	@Override
	public void getPurchases(ItemType itemType, List itemIds, OnQueryGetPurchasesFinishedCallback callback) {
		this.taskExecutor.submit(new PurchasesQueryTask(this.provider, itemType, itemIds, callback, purchaseStore, analytics));
	}

	@Override
	public void isBillingSupported(ItemType itemType, OnQueryBillingSupportedCallback callback) {
		this.taskExecutor.submit(new BillingSupportedTask(this.provider, itemType, callback, analytics));
	}
	
	@Override
	public void launchPurchaseFlow(Activity activityContext, String itemId, ItemType type,
			String developerPayload, OnPurchaseFinishedCallback callback) {
		// The payload goes through StringUtil.coerceToEmptyIfNull before the task is built, so the
		// task gets the coerced value.
		developerPayload = StringUtil.coerceToEmptyIfNull(developerPayload);

		// The activity is stored in the client context before the task is queued, so it is already
		// set when the task is created and submitted.
		clientContext.setCurrentActivity(activityContext);
		taskExecutor.submit(new LaunchPurchaseFlowTask(provider, type, itemId, developerPayload, callback, purchaseStore, analytics));
	}

}
