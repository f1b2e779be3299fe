/*
 * Adapts the PayPal purchase flow delegate to the provider interface. The provider forwards both
 * contexts it receives to the delegate and hands purchase initiation to it, so the delegate can
 * read plugin parameters and run server actions. Item and purchase queries stay with the inherited
 * default behaviour.
 */
package com.solsalor.sdk.billing.paypal;

import android.content.Intent;

import com.solsalor.client.core.IClientContext;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.paypal.constants.PaypalConstants;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;
import com.solsalor.sdk.billing.spi.impl.DefaultBillingServiceProvider;

import java.util.Map;

public class PaypalBillingServiceProvider extends DefaultBillingServiceProvider {
	private final PaypalPurchaseFlowDelegate delegate;

	public PaypalBillingServiceProvider(PaypalPurchaseFlowDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	public void acceptBillingContext(IBillingContext billingContext) {
		// The superclass is given the context first, then the delegate, so both hold the same
		// billing context before any purchase flow starts.
		super.acceptBillingContext(billingContext);
		delegate.acceptBillingContext(billingContext);
	}

	@Override
	public void acceptClientContext(IClientContext clientContext) {
		super.acceptClientContext(clientContext);
		delegate.acceptClientContext(clientContext);
	}

	@Override
	public String getProvider() {
		return PaypalConstants.PROVIDER_NAME;
	}

	@Override
	public Intent initiatePurchaseFlow(final String itemId, ItemType itemType, String developerPayload, Map pluginParams, PurchaseFlowCallback callback) throws BillingServiceProviderException {
		// The provider adds nothing here: the delegate builds the returned intent and reports
		// through the callback.
		return delegate.initiatePurchaseFlow(itemId, itemType, developerPayload, pluginParams, callback);
	}
}
