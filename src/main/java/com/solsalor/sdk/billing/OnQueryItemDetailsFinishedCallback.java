package com.solsalor.sdk.billing;

import java.util.Map;

public interface OnQueryItemDetailsFinishedCallback extends FlexionBillingCallback {

	/**
	 * The items by item id.
	 */
	void onSuccess(ItemType itemType, Map<String, Item> items);
}
