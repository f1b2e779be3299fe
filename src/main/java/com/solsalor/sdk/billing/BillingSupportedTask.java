/*
 * Asks the provider whether one item type supports billing, logs the answer, and then reports to
 * the callback: success with the item type, or a billing-unavailable error.
 */
package com.solsalor.sdk.billing;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.analytics.event.IsBillingSupportedEvent;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;

class BillingSupportedTask extends SingleItemTypeTask {
		BillingSupportedTask(BillingServiceProvider provider, ItemType itemType,
				OnQueryBillingSupportedCallback callback, FlexionAnalytics analytics) {
			super(provider, itemType, callback, analytics);
		}

		@Override
		protected void execute() throws BillingServiceProviderException {
			// If the provider throws, execute ends here, and nothing is logged or reported from
			// this method.
			boolean isSupported = this.provider.isBillingSupported(getItemType());
			analytics.log(new IsBillingSupportedEvent(getItemType().name(), isSupported));
			
			if (isSupported) {
				((OnQueryBillingSupportedCallback) callback).onSuccess(getItemType());
			} else {
				((OnQueryBillingSupportedCallback) callback).onError(BillingErrorImpl
                        .billingUnavailable(getItemType()));
			}
		}
	}
