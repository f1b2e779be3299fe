/*
 * String keys for the language select module: its name and the config property names, such as
 * status and supported language lists, that the flow states read.
 */
package com.solsalor.sdk.languageselect.constants;

public class LanguageSelectConstants {

    public static final String MODULE_NAME = "language-select";
    public static final String LANGUAGE = "language";
    public static final String STATUS = "status";
    public static final String SET_LANG = "setLang";
    public static final String SUPPORTED_LANGUAGES_ISO = "supportedLanguagesIso";
    public static final String SUPPORTED_LANGUAGES_DISPLAY_NAME = "supportedLanguagesDisplayName";
}
