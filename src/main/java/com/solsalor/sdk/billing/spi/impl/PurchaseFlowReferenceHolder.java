package com.solsalor.sdk.billing.spi.impl;

/**
 * Hands the delegate of the purchase flow being started to the activity that runs it.
 */
public class PurchaseFlowReferenceHolder {

	public static volatile PurchaseResultHandlerActivityDelegate ACTIVE_DELEGATE;
}
