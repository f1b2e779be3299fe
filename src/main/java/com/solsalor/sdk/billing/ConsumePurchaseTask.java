/*
 * Consumes a purchase by its token through the provider and logs a started and a success event
 * around that call before calling onSuccess.
 */
package com.solsalor.sdk.billing;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.analytics.event.ConnectedConsumeEvent;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;

class ConsumePurchaseTask extends BillingTask {
		final String token;

		ConsumePurchaseTask(BillingServiceProvider provider, String purchaseToken,
				OnConsumeFinishedCallback callback, FlexionAnalytics analytics) {
			super(provider, callback, analytics);
			this.token = purchaseToken;
		}

		@Override
		protected void execute() throws BillingServiceProviderException {
			analytics.log(new ConnectedConsumeEvent(token, ConnectedConsumeEvent.State.STARTED));
			// If this throws, only the STARTED event has been logged and the callback's onSuccess
			// is never called.
			provider.consumePurchase(token);
			analytics.log(new ConnectedConsumeEvent(token, ConnectedConsumeEvent.State.SUCCESS));
			((OnConsumeFinishedCallback) callback).onSuccess();

		}
	}
