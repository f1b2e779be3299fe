package com.solsalor.shared.sunshine.itemgifting;

import com.solsalor.shared.sunshine.event.Event;

/**
 * Events of the in-app item promotion flow. The id of FREE_ITEM_AVAILABLE is the
 * "availabilityStatus" value the server sends.
 */
public enum InAppItemPromotionEvent implements Event {

	NO_FREE_ITEM("noFreeItem"),
	FREE_ITEM_AVAILABLE("freeItemAvailable"),
	OK("ok");

	private final String id;

	private InAppItemPromotionEvent(String id) {
		this.id = id;
	}

	@Override
	public String getId() {
		return id;
	}
}
