/*
 * Holds string constants: two module names, two persistence keys for language choice and one
 * session key for available languages.
 */
package com.solsalor.client.sunshine.common;

/**
 * Common constants.
 */
@Deprecated
public class CommonConstants {

	public static final String MODULE_NAME_COMMON = "common";
	public static final String MODULE_NAME_LANGUAGE_SELECT = "language-select";

	public static final String PERSISTENCE_KEY_LAST_LOCALE_LANG = "lastLocaleLang";
	public static final String PERSISTENCE_KEY_USER_LANG = "userLang";
	public static final String SESSION_KEY_LANGUAGES_AVAILABLE = "languagesAvailable";
}
