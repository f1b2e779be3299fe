/*
 * Handles a device locale change, reached from the start state or from SyncUserLanguageState. The
 * update happens only when the new locale language differs from the stored user language and
 * appears in the config's comma-separated supported list. In that case it stores the locale
 * language as the user language, shows a progress dialog and runs a localization action. If the
 * action throws the shared Error type, the old value is restored. In every other case it only
 * logs, and as an EndState it is a terminal step.
 */
package com.solsalor.sdk.languageselect.flow;

import android.app.Activity;
import android.util.Log;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.core.IClientContext;
import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.persistence.PersistenceService;
import com.solsalor.client.sunshine.state.EndState;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.sdk.languageselect.constants.LanguageSelectConstants;
import com.solsalor.sdk.languageselect.ui.LanguageSelectScreenId;
import com.solsalor.shared.flow.server.LocalizationAction;
import com.solsalor.shared.sunshine.languageselect.LanguageSelectEvent;
import com.solsalor.util.LogTag;

import java.util.Arrays;

public class LocaleChangedState implements EndState {

    private static final String TAG = LogTag.FLOW.getTag(LocaleChangedState.class);

    @Override
    public void exec(Activity parentActivity, Session session, ClientModuleConfig clientConfig,
                     EventListener eventListener, Object... args) {
        IClientContext context = DefaultClientContext.getInstance();
        PersistenceService persistence = context.getPersistenceService();
        // shouldUpdateLocale splits this value, so the config must provide the supported ISO list
        // whenever this state runs.
        String supportedLanguage = (String) clientConfig.getProperty(LanguageSelectConstants.SUPPORTED_LANGUAGES_ISO);
        String currentLocaleLang = context.getDeviceInfo().getLocaleLanguageCode();
        String persistedUserLang = persistence.find("common", String.class, "userLang");

        if (shouldUpdateLocale(persistedUserLang, currentLocaleLang, supportedLanguage)) {
            Log.d(TAG, "Device locale changed to another supported one, storing locale lang: " + currentLocaleLang);
            //show progress dialog
            FlexionScreen progressDialog = context.getClientModuleService().createScreen(LanguageSelectScreenId.PROGRESS_DIALOG);
            context.getScreenService().showScreen(progressDialog, eventListener, clientConfig, parentActivity, args);
            try {
                persistence.persist("common", "userLang", currentLocaleLang);
                context.getActionExecutorService().execute(new LocalizationAction());
                eventListener.onEvent(LanguageSelectEvent.UPDATE_SUCCESS);
            } catch (com.solsalor.shared.Error error) {
                // Unlike ApplyLanguageState, a failure here fires no event; it only restores the
                // stored language and logs.
                persistence.persist("common", "userLang", persistedUserLang);
                Log.d(TAG, "Could not update skin for new locale lang '" + currentLocaleLang + "' restoring user lang '" + persistedUserLang + "'");
            }
        } else {
            Log.d(TAG, "Ignoring locale lang change to '" + currentLocaleLang + "', user lang: " + persistedUserLang + ", supported langs: '" + supportedLanguage + "'");
        }
    }

    /**
     * Example: stored "en", locale "de", supported "en,de,fr" gives true, while locale "es" or
     * stored "de" gives false. The split does not trim, so a list written as "en, de" would not
     * match "de".
     */
    private boolean shouldUpdateLocale(String persistedUserLang, String currentLocaleLang, String supportedLanguages) {
        return !currentLocaleLang.equals(persistedUserLang) && Arrays.asList(supportedLanguages.split(",")).contains(currentLocaleLang);
    }
}
