package standin.server;

import com.solsalor.shared.IAction;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.shared.flow.client.PersistMemoryAction;
import com.solsalor.shared.flow.server.LocalizationAction;
import com.solsalor.shared.sunshine.flow.ClientInitAction;
import com.solsalor.shared.sunshine.flow.ClientInitSuccessAction;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import standin.host.MemoryAsset;

/**
 * The stand-in's answers at start-up: the module configs of client init, computed from the
 * modules' init params and modules.json, and the skin texts of a language (texts.json).
 */
class StartupHandlers {

    private final BillingServer server;

    StartupHandlers(BillingServer server) {
        this.server = server;
    }

    void register() {
        server.on(ClientInitAction.class, this::clientInit);
        server.on(LocalizationAction.class, action -> texts(action.language));
    }

    private List<IAction> clientInit(ClientInitAction action) throws Exception {
        ClientInitSuccessAction success = new ClientInitSuccessAction();
        TranscodableHashMap languageSelect = action.moduleParams.get("language-select");
        if (languageSelect != null) {
            JSONObject data = server.modules.getJSONObject("language-select");
            TranscodableHashMap config = new TranscodableHashMap();
            // a stored language is kept in step with the device; a first start asks the user
            config.put("status", Boolean.parseBoolean(languageSelect.get("setLang")) ? "useCurrent" : "selectSupported");
            config.put("supportedLanguagesIso", data.getString("supportedLanguagesIso"));
            config.put("supportedLanguagesDisplayName", data.getString("supportedLanguagesDisplayName"));
            success.moduleConfigs.put("language-select", config);
        }
        TranscodableHashMap clientUpdate = action.moduleParams.get("client-update");
        if (clientUpdate != null) {
            JSONObject data = server.modules.getJSONObject("client-update");
            int versionCode = Integer.parseInt(clientUpdate.get("versionCode"));
            TranscodableHashMap config = new TranscodableHashMap();
            if (versionCode < data.getInt("minimumVersionCode")) {
                config.put("availabilityStatus", "mandatoryUpdate");
            } else if (versionCode < data.getInt("latestVersionCode")) {
                config.put("availabilityStatus", "optionalUpdate");
            }
            config.put("updateUrl", server.baseUrl() + data.getString("updatePath"));
            success.moduleConfigs.put("client-update", config);
        }
        if (action.moduleParams.containsKey("inappitem-promotion")) {
            TranscodableHashMap config = new TranscodableHashMap();
            if (server.modules.getJSONObject("inappitem-promotion").getBoolean("freeGift")) {
                config.put("availabilityStatus", "freeItemAvailable");
            }
            success.moduleConfigs.put("inappitem-promotion", config);
        }
        List<IAction> answer = new ArrayList<>();
        answer.add(success);
        if (languageSelect != null) {
            answer.addAll(texts(languageSelect.get("language")));
        }
        return answer;
    }

    /**
     * The skin texts of the language, to persist in the client's memory; none for a language
     * the server has no texts for.
     */
    private List<IAction> texts(String language) throws Exception {
        PersistMemoryAction persist = new PersistMemoryAction();
        JSONObject languageTexts = server.texts.optJSONObject(String.valueOf(language));
        if (languageTexts != null) {
            Properties properties = new Properties();
            for (Iterator<String> keys = languageTexts.keys(); keys.hasNext();) {
                String key = keys.next();
                properties.setProperty(key, languageTexts.getString(key));
            }
            persist.memorisables.addAll(MemoryAsset.values(properties));
        }
        List<IAction> answer = new ArrayList<>();
        answer.add(persist);
        return answer;
    }
}
