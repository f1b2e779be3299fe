/*
 * Read-only view of one purchase; its token is what consumePurchase takes.
 */
package com.solsalor.sdk.billing;

import java.util.Date;

/**
 * A purchase of an item.
 */
public interface Purchase {

	ItemType getItemType();

	String getOrderId();

	String getItemId();

	Date getPurchaseTime();

	PurchaseState getState();

	String getDeveloperPayload();

	String getToken();
}
