/*
 * Chooses the first branch of an automatically started flow from the server-sent module config. It
 * sets a session flag when both supported language lists are present. It then turns the config's
 * status string into a LanguageSelectEvent and fires it. A missing status, or one fromId rejects,
 * falls back to SKIP_SELECT, so a bad config ends the flow instead of stalling it.
 */
package com.solsalor.sdk.languageselect.flow;

import android.app.Activity;
import android.util.Log;

import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.State;
import com.solsalor.sdk.languageselect.constants.LanguageSelectConstants;
import com.solsalor.shared.sunshine.languageselect.LanguageSelectEvent;
import com.solsalor.util.LogTag;

/**
 * Check language select config.
 */
public class CheckLanguageConfigState implements State {

    private static final String TAG = LogTag.FLOW.getTag(CheckLanguageConfigState.class);

    @Override
    public void exec(Activity parentActivity, Session session, ClientModuleConfig clientConfig,
                     EventListener eventListener, Object... args) {

        // The flag is stored as the string "true" and is never cleared here, so an earlier value
        // stays when the lists are absent.
        if (hasSupportedLanguages(clientConfig)) {
            session.setAttribute("languagesAvailable", Boolean.TRUE.toString());
        }

        LanguageSelectEvent transitionEvent;
        String status = (String) clientConfig.getProperty(LanguageSelectConstants.STATUS);
        if (status == null) {
            Log.d(TAG, "Could not get config from server, skipping language selection");
            transitionEvent = LanguageSelectEvent.SKIP_SELECT;
        } else {
            try {
                // Per the transition table, this state has exits only for USE_CURRENT,
                // SELECT_SUPPORTED and SKIP_SELECT.
                transitionEvent = LanguageSelectEvent.fromId(status);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "Could not create language select event '" + status + "', skipping language selection", e);
                transitionEvent = LanguageSelectEvent.SKIP_SELECT;
            }
        }
        eventListener.onEvent(transitionEvent);
    }

    /**
     * Only presence is checked, so empty strings still count as supported lists.
     */
    private boolean hasSupportedLanguages(ClientModuleConfig clientModuleConfig) {
        return getSupportedLanguagesIso(clientModuleConfig) != null && getSupportedLanguagesDisplayName(clientModuleConfig) != null;
    }

    private String getSupportedLanguagesIso(ClientModuleConfig clientModuleConfig) {
        return (String) clientModuleConfig.getProperty(LanguageSelectConstants.SUPPORTED_LANGUAGES_ISO);
    }

    private String getSupportedLanguagesDisplayName(ClientModuleConfig clientModuleConfig) {
        return (String) clientModuleConfig.getProperty(LanguageSelectConstants.SUPPORTED_LANGUAGES_DISPLAY_NAME);
    }

}
