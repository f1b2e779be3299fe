/*
 * Each call takes a callback extending the shared error callback, so every call can end in its
 * success method or in onError.
 */
package com.solsalor.sdk.billing;

import android.app.Activity;

import java.util.List;

/**
 * The billing calls a game makes. Every answer goes to the given callback.
 */
public interface FlexionBillingService {

	void isBillingSupported(ItemType itemType, OnQueryBillingSupportedCallback callback);

	void launchPurchaseFlow(Activity activity, String itemId, ItemType itemType, String developerPayload,
			OnPurchaseFinishedCallback callback);

	void getPurchases(ItemType itemType, List<String> itemIds, OnQueryGetPurchasesFinishedCallback callback);

	void getItemDetails(ItemType itemType, List<String> itemIds, OnQueryItemDetailsFinishedCallback callback);

	/**
	 * A consumption is addressed by the purchase's token, as Purchase.getToken gives it.
	 */
	void consumePurchase(String purchaseToken, OnConsumeFinishedCallback callback);

	void dispose();
}
