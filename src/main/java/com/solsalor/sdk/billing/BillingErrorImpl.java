/*
 * Represents billing errors as a response type plus an optional description. The factory methods
 * without a description argument return shared preset instances, so repeated calls give back the
 * same object. The methods that take a description build a new instance on each call.
 */
package com.solsalor.sdk.billing;

/**
 * Represents a billing-related error.
 */
public class BillingErrorImpl implements BillingError {

	/**
	 * Preset errors are created once, when the class loads, and are returned by the no-argument
	 * factories below.
	 */
	private static BillingError BILLING_UNAVAILABLE_FOR_IN_APP_ITEMS = new BillingErrorImpl(
			ResponseType.BILLING_UNAVAILABLE, "Billing is not available for in-app items");
	private static BillingError BILLING_UNAVAILABLE_FOR_SUBSCRIPTIONS = new BillingErrorImpl(
			ResponseType.BILLING_UNAVAILABLE, "Billing is not available for subscriptions");
	/**
	 * The only preset with no description; its toString prints "null" after the colon.
	 */
	private static BillingError BILLING_UNAVAILABLE = new BillingErrorImpl(ResponseType.BILLING_UNAVAILABLE);
	private static BillingError ERROR = new BillingErrorImpl(ResponseType.ERROR, "Unspecified Error");
	private static BillingError ITEM_UNAVAILABLE = new BillingErrorImpl(ResponseType.ITEM_UNAVAILABLE, "Item Unavailable");
	private static BillingError DEVELOPER_ERROR = new BillingErrorImpl(ResponseType.DEVELOPER_ERROR, "Developer Error");
	private static BillingError ITEM_ALREADY_OWNED = new BillingErrorImpl(ResponseType.ITEM_ALREADY_OWNED, "Item already owned");
	private static BillingError ITEM_NOT_OWNED = new BillingErrorImpl(ResponseType.ITEM_NOT_OWNED, "Item not owned");
	private static BillingError SIM_ERROR = new BillingErrorImpl(ResponseType.SIM_ERROR, "No SIM card");
	private static BillingError ABORT_PURCHASE = new BillingErrorImpl(ResponseType.ABORT_DURING_PURCHASE_CALL,
			"Purchase flow aborted.");

	public static BillingError billingUnavailable() {
		return BILLING_UNAVAILABLE;
	}

	/**
	 * IN_APP and SUBSCRIPTION get messages specific to their type, and any other item type falls
	 * back to the generic unavailable error. A null itemType throws NullPointerException at the
	 * switch.
	 */
	public static BillingError billingUnavailable(ItemType itemType) {
		switch (itemType) {
		case IN_APP:
			return BILLING_UNAVAILABLE_FOR_IN_APP_ITEMS;
		case SUBSCRIPTION:
			return BILLING_UNAVAILABLE_FOR_SUBSCRIPTIONS;
		}
		return BILLING_UNAVAILABLE;
	}

	public static BillingError error() {
		return ERROR;
	}
	
	public static BillingError itemUnavailable() {
		return ITEM_UNAVAILABLE;
	}
	
	public static BillingError developerError() {
		return DEVELOPER_ERROR;
	}
	
	public static BillingError itemAlreadyOwned() {
		return ITEM_ALREADY_OWNED;
	}
	
	public static BillingError itemNotOwned() {
		return ITEM_NOT_OWNED;
	}
	
	public static BillingError simError() {
		return SIM_ERROR;
	}
	

	public static BillingError abortPurchase() {
		return ABORT_PURCHASE;
	}
	
	/**
	 * Creates a fresh ERROR instance carrying the caller's description, unlike error() with no
	 * arguments, which returns the shared "Unspecified Error" preset.
	 */
	public static BillingError error(String description) {
		return new BillingErrorImpl(ResponseType.ERROR, description);
	}
	
	public static BillingError requestFailed(String description) {
		return new BillingErrorImpl(ResponseType.REQUEST_FAILED, description);
	}
	
	private final BillingError.ResponseType responseType;
	private final String description;

	/**
	 * Leaves the description null, so getDescription returns null for errors built this way.
	 */
	public BillingErrorImpl(ResponseType responseType) {
		this(responseType, null);
	}

	public BillingErrorImpl(ResponseType responseType, String description) {
		this.responseType = responseType;
		this.description = description;
	}

	/*
	 * (non-Javadoc)
	 * @see com.solsalor.sdk.billing.BillingError#getResponseType()
	 */
	@Override
	public ResponseType getResponseType() {
		return responseType;
	}

	/*
	 * (non-Javadoc)
	 * @see com.solsalor.sdk.billing.BillingError#getDescription()
	 */
	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		// For example, type ITEM_NOT_OWNED with description "Item not owned" prints as
		// {ITEM_NOT_OWNED: Item not owned}.
		return "{" + responseType + ": " + description + "}";
	}

}
