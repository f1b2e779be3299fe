/*
 * Applies a language picked on a selector screen, passed in as the first argument. If it matches
 * the persisted user language, the state reports success at once. Otherwise it shows a progress
 * dialog, persists the new language and runs a localization action. It fires UPDATE_SUCCESS, or
 * UPDATE_FAILED after restoring the previous language if the action throws the shared Error type.
 */
package com.solsalor.sdk.languageselect.flow;

import android.app.Activity;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.core.IClientContext;
import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.persistence.PersistenceService;
import com.solsalor.client.sunshine.state.State;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.sdk.languageselect.ui.LanguageSelectScreenId;
import com.solsalor.shared.flow.server.LocalizationAction;
import com.solsalor.shared.sunshine.languageselect.LanguageSelectEvent;

/**
 * Changes language and sends localization message.
 */
public class ApplyLanguageState implements State {

    @Override
    public void exec(Activity parentActivity, Session session, ClientModuleConfig clientConfig,
                     EventListener eventListener, Object... args) {

        IClientContext context = DefaultClientContext.getInstance();
        PersistenceService persistence = context.getPersistenceService();

        // args[0] must be a String: an empty array throws here, and a null value throws at the
        // equals call below.
        String newLang = (String) args[0];
        String previousLang = persistence.find("common", String.class, "userLang");
        // Re-selecting the current language skips both the dialog and the action.
        if(newLang.equals(previousLang)) {
            eventListener.onEvent(LanguageSelectEvent.UPDATE_SUCCESS);
        } else {
            LocalizationAction action = new LocalizationAction();

            //show progress dialog
            FlexionScreen progressDialog = context.getClientModuleService().createScreen(LanguageSelectScreenId.PROGRESS_DIALOG);
            context.getScreenService().showScreen(progressDialog, eventListener, clientConfig, parentActivity, args);

            try {
                persistence.persist("common", "userLang", newLang);
                context.getActionExecutorService().execute(action);
                eventListener.onEvent(LanguageSelectEvent.UPDATE_SUCCESS);
            } catch (com.solsalor.shared.Error e) {
                // Rolls back the stored language so a failed update leaves the persisted value as
                // it was before this state ran.
                persistence.persist("common", "userLang", previousLang);
                eventListener.onEvent(LanguageSelectEvent.UPDATE_FAILED);
            }
        }
    }
}
