/*
 * Identifiers for this module's three screens; each pairs an id string with one module name shared
 * by all constants.
 */
package com.solsalor.sdk.billing.promotion.inappitem.screen;

import com.solsalor.client.sunshine.ui.ScreenIdentifier;

public enum ScreenId implements ScreenIdentifier {

	PURCHASE_SUCCESS("purchaseSuccess"),
	CUSTOMIZED_PURCHASE_SUCCESS("customizedPurchaseSuccess"),
	PROGRESS_DIALOG("progressDialog");

	/**
	 * Because every constant reports this name, screens within the module differ only by id.
	 */
	private static final String MODULE_NAME = "inappitem-promotion-purchaseflow";

	private String id;

	private ScreenId(String id) {
		this.id = id;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getModule() {
		return MODULE_NAME;
	}

	/**
	 * Matches the constant name, such as "PROGRESS_DIALOG", not the id; an unknown name throws
	 * IllegalArgumentException.
	 */
	public static ScreenId parseName(String name) {
		return ScreenId.valueOf(ScreenId.class, name);
	}

	public static ScreenId[] copyOfValues() {
		return ScreenId.values().clone();
	}
}
