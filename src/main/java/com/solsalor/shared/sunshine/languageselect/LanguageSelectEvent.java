package com.solsalor.shared.sunshine.languageselect;

import com.solsalor.shared.sunshine.event.Event;

/**
 * Events of the language select flow. The ids of USE_CURRENT, SELECT_SUPPORTED and SKIP_SELECT are
 * the "status" values the server sends in the module config.
 */
public enum LanguageSelectEvent implements Event {

	USE_CURRENT("useCurrent"),
	SELECT_SUPPORTED("selectSupported"),
	SKIP_SELECT("skipSelect"),
	LANGUAGE_SET("languageSet"),
	LANGUAGE_SELECTED("languageSelected"),
	UPDATE_SUCCESS("updateSuccess"),
	UPDATE_FAILED("updateFailed"),
	ACKNOWLEDGE_UPDATE_FAIL("acknowledgeUpdateFail");

	private final String id;

	private LanguageSelectEvent(String id) {
		this.id = id;
	}

	@Override
	public String getId() {
		return id;
	}

	/**
	 * Matches the id, not the constant name; an unknown id throws IllegalArgumentException.
	 */
	public static LanguageSelectEvent fromId(String id) {
		for (LanguageSelectEvent event : values()) {
			if (event.id.equals(id)) {
				return event;
			}
		}
		throw new IllegalArgumentException("No language select event with id '" + id + "'");
	}
}
