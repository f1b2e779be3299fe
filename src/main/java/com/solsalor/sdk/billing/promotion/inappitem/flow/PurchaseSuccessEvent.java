/*
 * Events that drive the purchase flow; the transition table keys on each event's lowercase id
 * string, not on the constant name.
 */
package com.solsalor.sdk.billing.promotion.inappitem.flow;

import com.solsalor.shared.sunshine.event.Event;

public enum PurchaseSuccessEvent implements Event {

	SUCCESS("success"),
	DISMISS("dismiss");

	private String id;

	private PurchaseSuccessEvent(String id) {
		this.id = id;
	}

	@Override
	public String getId() {
		return id;
	}

	/**
	 * Matches the constant name, such as "SUCCESS", not the id "success"; an unknown name throws
	 * IllegalArgumentException.
	 */
	public static PurchaseSuccessEvent parseName(String name) {
		return PurchaseSuccessEvent.valueOf(PurchaseSuccessEvent.class, name);
	}

	public static PurchaseSuccessEvent[] copyOfValues() {
		return PurchaseSuccessEvent.values().clone();
	}

}
