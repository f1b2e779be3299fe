/*
 * Base for tasks that act on a single ItemType. It keeps the type given at construction and
 * exposes both that type and the inherited callback.
 */
package com.solsalor.sdk.billing;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;

abstract class SingleItemTypeTask extends BillingTask {
		private final ItemType itemType;

		SingleItemTypeTask(BillingServiceProvider provider, ItemType itemType,
				FlexionBillingCallback callback, FlexionAnalytics analytics) {
			super(provider, callback, analytics);
			this.itemType = itemType;
		}

		public ItemType getItemType() {
			return itemType;
		}

		/**
		 * Returns the callback field inherited from BillingTask.
		 */
		public FlexionBillingCallback getCallback() {
			return callback;
		}
	}
