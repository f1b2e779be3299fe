package com.solsalor.sdk.languageselect;

import com.solsalor.client.core.IClientContext;
import com.solsalor.client.sunshine.module.InitParamsProvider;
import com.solsalor.sdk.languageselect.constants.LanguageSelectConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the user's language: the stored "userLang" if one is set, else the device language, and
 * under SET_LANG whether a language is stored ("true" or "false").
 */
public class LanguageSelectInitParamsProvider implements InitParamsProvider {

    @Override
    public Map<String, String> getInitParams(IClientContext clientContext) {
        String userLang = clientContext.getPersistenceService().find("common", String.class, "userLang");
        Map<String, String> params = new HashMap<>();
        params.put(LanguageSelectConstants.LANGUAGE,
                userLang != null ? userLang : clientContext.getDeviceInfo().getLocaleLanguageCode());
        params.put(LanguageSelectConstants.SET_LANG, String.valueOf(userLang != null));
        return params;
    }
}
