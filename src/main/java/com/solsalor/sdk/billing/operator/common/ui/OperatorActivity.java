/*
 * Hosts the operator billing UI. onCreate wires the activity into the shared client and billing
 * contexts, then either starts the purchase flow at once or first runs language selection on a
 * LanguageSelectThread. That thread calls buildClientInitAction, executes the resulting action and
 * starts the language select flow. When that flow ends, its callback invalidates the billing cache
 * and starts the purchase flow. Back presses and configuration changes are passed to the flow
 * machinery instead of being handled by the activity itself.
 */
package com.solsalor.sdk.billing.operator.common.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.core.IClientContext;
import com.solsalor.client.sunshine.event.AndroidEvent;
import com.solsalor.client.sunshine.flow.FlowService;
import com.solsalor.client.sunshine.module.InitParamsProvider;
import com.solsalor.client.sunshine.ui.ConfigChangeHandler;
import com.solsalor.client.util.CountryUtil;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.shared.IContext;
import com.solsalor.shared.ProductType;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.shared.sunshine.flow.ClientInitAction;
import com.solsalor.shared.sunshine.localization.LocalizationUtil;
import com.solsalor.util.LogTag;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class OperatorActivity extends Activity {
    
    static final String LOG_TAG = LogTag.SDK.getTag(OperatorActivity.class);
 
    public static final String OPERATOR_PURCHASE_REQUEST_EXTRA = "operatorBillingPurchaseRequest";
    public static final String CHILD_CHALLENGE_CONFIG_EXTRA = "childChallengeConfig";
    
    private static final String LANGUAGE_SELECT_MODULE = "language-select";
    
    /**
     * Set by initContexts in onCreate, and read through the activity by LanguageSelectThread and
     * its callback.
     */
    IClientContext clientContext;
    IBillingContext billingContext;

    private ConfigChangeHandler configChangeHandler;
    
    /**
     * Adds image-info module related model to the init parameters.
     */
    private void addImageInfoParam(Map imageInfoParams) {
        // Stores the image info read from client memory under its own key, next to the per-module
        // entries built in buildClientInitAction.
        imageInfoParams.put("image-info-module-id", LocalizationUtil.getImageInfoFromMemory(clientContext.getMemory()));
    }
    
    /**
     * Returns false instead of throwing when either singleton cannot be obtained, so onCreate can
     * log the problem and finish the activity.
     */
    private boolean initContexts() {
        try {
            clientContext = DefaultClientContext.getInstance();
            billingContext = BillingContext.getInstance();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Any stored "userLang" entry under "common" counts as a chosen language; its value is not
     * checked.
     */
    private boolean hasLanguageSet() {
        String lang = clientContext.getPersistenceService().find("common", String.class, "userLang");
        return lang != null;
    }
    
    private void startLanguageSelect() {
        new LanguageSelectThread(this).start();
    }
    
    final ClientInitAction buildClientInitAction() {
        ClientInitAction clientInitAction = new ClientInitAction();
        
        InitParamsProvider langSelectInitParamsProvider = clientContext.getClientModuleService()
            .createInitParamsProvider(LANGUAGE_SELECT_MODULE);
        
        // A module with no init params provider still gets an entry, holding an empty map.
        Map langSelectFlowInitParams = (langSelectInitParamsProvider == null)
            ? Collections.emptyMap()
            : langSelectInitParamsProvider.getInitParams(clientContext);
        Map<String, TranscodableHashMap> moduleParams = new HashMap<>();
        moduleParams.put(LANGUAGE_SELECT_MODULE, new TranscodableHashMap(langSelectFlowInitParams));
        
        addImageInfoParam(moduleParams);
        
        clientInitAction.moduleParams = moduleParams;

        // The country is only set for Android products
        IContext context = clientContext.getRegistry().getContext();
        // When the registry has no context, or the product type is not Android, the country field
        // is left unset.
        if (context != null && context.getProductType() == ProductType.ANDROID) { 
            clientInitAction.clientInitActionCountry = CountryUtil.getCountry(clientContext);
        }
        return clientInitAction;
    }
    
    @Override
    public void onBackPressed() {
        // Forwards BACK to the flow's event listener without calling super, so the default back
        // handling that finishes the activity does not run here.
        clientContext.getEventListener().onEvent(AndroidEvent.BACK);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        configChangeHandler.handleConfigChange(newConfig);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Log.w(LOG_TAG, "Re-creating billing activities is not supported, finishing OperatorActivity");
            finish();
        } else if (!initContexts()) {
            Log.w(LOG_TAG, "Client context does not exist, finishing activity.\n" +
                "This is most likely due to the process being restarted.\n" +
                "Please check previous log entries for a possible cause.");
            finish();
        } else {
            Log.d(LOG_TAG, "Creating new OperatorActivity");
            clientContext.setCurrentActivity(this);
            FlowService flowService = clientContext.getFlowService();
            configChangeHandler = new ConfigChangeHandler(
                    getResources().getConfiguration(),
                    flowService,
                    clientContext.getEventListener());
            // Both conditions are needed to skip language selection: even with a stored language,
            // the flow goes through LanguageSelectThread while the flow service is not
            // initialised, because only that path executes the client init action.
            if (hasLanguageSet() && clientContext.getFlowService().isInitialized()) { // language is set up, continue with purchase flow
                Log.d(LOG_TAG, "Language is set, proceeding with purchase flow");
                flowService.startClientFlow("operator-billing-purchaseflow");
            } else {
                Log.d(LOG_TAG, "Language is not set, initialising client and starting language select flow");
                startLanguageSelect();
            }
        }
    }
}
