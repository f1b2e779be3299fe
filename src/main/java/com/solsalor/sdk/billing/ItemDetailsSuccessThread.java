/*
 * Delivers item details on its own thread. run() first logs the call through the wrapper and then
 * passes the item type and details map to the wrapper's stored callback.
 */
package com.solsalor.sdk.billing;

import java.util.Map;

class ItemDetailsSuccessThread extends Thread {
		final ItemDetailsCallbackWrapper wrapper;
		final ItemType itemType;
		final Map details;

		ItemDetailsSuccessThread(ItemDetailsCallbackWrapper wrapper, ItemType itemType, Map details) {
			this.wrapper = wrapper;
			this.itemType = itemType;
			this.details = details;
		}

		@Override
		public void run() {
			wrapper.log("onSuccess(" + itemType + ", " + details + ")");
			((OnQueryItemDetailsFinishedCallback) wrapper.callback).onSuccess(itemType, details);
		}
	}
