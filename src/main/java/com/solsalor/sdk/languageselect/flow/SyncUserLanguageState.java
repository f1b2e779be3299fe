/*
 * Keeps the stored user language in step with the device locale when the server config asks to use
 * the current language. It reads the persisted user language, the device locale language and the
 * last locale seen, then fires one event. A first run stores the locale as both values and fires
 * LANGUAGE_SET. A later run whose locale differs from the last one seen updates that record and
 * fires LOCALE_CHANGED, which the transitions route to LocaleChangedState.
 */
package com.solsalor.sdk.languageselect.flow;

import android.app.Activity;
import android.util.Log;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.core.IClientContext;
import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.AndroidEvent;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.persistence.PersistenceService;
import com.solsalor.client.sunshine.state.State;
import com.solsalor.shared.sunshine.event.Event;
import com.solsalor.shared.sunshine.languageselect.LanguageSelectEvent;
import com.solsalor.util.LogTag;

public class SyncUserLanguageState implements State {

    private static final String TAG = LogTag.FLOW.getTag(SyncUserLanguageState.class);

    @Override
    public void exec(Activity parentActivity, Session session, ClientModuleConfig clientConfig,
                     EventListener eventListener, Object... args) {
        IClientContext context = DefaultClientContext.getInstance();
        PersistenceService persistence = context.getPersistenceService();
        String userLang = persistence.find("common", String.class, "userLang");
        String currentLocaleLang = context.getDeviceInfo().getLocaleLanguageCode();
        String lastLocaleLang = persistence.find("common", String.class, "lastLocaleLang");

        Log.d(TAG, "persistedUserLang: " + userLang + ", currentLocaleLang: " + currentLocaleLang + ", lastLocaleLang: " + lastLocaleLang);

        Event resultEvent;
        // First run: with no stored language, the device locale becomes the user language without
        // running any localization action.
        if (isNull(userLang)) {
            persistence.persist("common", "userLang", currentLocaleLang);
            persistence.persist("common", "lastLocaleLang", currentLocaleLang);
            resultEvent = LanguageSelectEvent.LANGUAGE_SET;
        } else {
            // The check compares against the last locale seen, not the user language, so a
            // language the user picked is kept until the device locale itself changes. Example:
            // user "fr", last "en", locale "en" gives LANGUAGE_SET.
            if (isChanged(currentLocaleLang, lastLocaleLang)) {
                persistence.persist("common", "lastLocaleLang", currentLocaleLang);
                resultEvent = AndroidEvent.LOCALE_CHANGED;
            } else {
                resultEvent = LanguageSelectEvent.LANGUAGE_SET;
            }
        }
        eventListener.onEvent(resultEvent);
    }

    private boolean isNull(String userLang) {
        return userLang == null;
    }

    /**
     * currentLocaleLang is the receiver, so a null lastLocaleLang simply counts as changed.
     */
    private boolean isChanged(String currentLocaleLang, String lastLocaleLang) {
        return !currentLocaleLang.equals(lastLocaleLang);
    }
}
