/*
 * Registers the client's modules in one constructor: each module id maps to a single flow
 * instance, optionally an init-params provider, and a named set of screen instances. Lookups by id
 * return these same pre-built objects on every call rather than new ones, so state held in a flow
 * or screen carries over between uses. Ordinary modules sit in a queue in insertion order, which
 * forms the meta flow. Purchase flow modules are kept in a separate set and show up only in
 * getAllModules. Unknown flows and screens raise IllegalArgumentException, while an unknown
 * init-params provider yields null.
 */
package com.solsalor.client.sunshine.module;

import com.solsalor.client.sunshine.flow.Flow;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.sdk.billing.operator.common.purchase.OperatorPurchaseFlow;
import com.solsalor.sdk.billing.operator.common.ui.screen.PurchaseDetailsScreen;
import com.solsalor.sdk.billing.operator.common.ui.screen.PurchaseConfirmationScreen;
import com.solsalor.sdk.billing.promotion.inappitem.flow.PurchaseFlow;
import com.solsalor.sdk.billing.promotion.inappitem.screen.CustomizedPurchaseSuccessScreen;
import com.solsalor.sdk.billing.promotion.inappitem.screen.PurchaseSuccessScreen;
import com.solsalor.sdk.clientupdate.ClientUpdateInitParamsProvider;
import com.solsalor.sdk.clientupdate.flow.UpdateFlow;
import com.solsalor.sdk.clientupdate.ui.DownloadStartedScreen;
import com.solsalor.sdk.clientupdate.ui.MandatoryUpdateScreen;
import com.solsalor.sdk.clientupdate.ui.OptionalUpdateScreen;
import com.solsalor.sdk.languageselect.LanguageSelectInitParamsProvider;
import com.solsalor.sdk.languageselect.flow.LanguageSelectFlow;
import com.solsalor.sdk.languageselect.ui.SelectorScreen;
import com.solsalor.sdk.languageselect.ui.NoConnectionScreen;
import com.solsalor.sdk.languageselect.ui.ProgressDialogScreen;
import com.solsalor.sdk.promotion.inappitem.InAppItemPromotionInitParamsProvider;
import com.solsalor.sdk.promotion.inappitem.flow.InAppItemPromotionFlow;
import com.solsalor.sdk.promotion.inappitem.ui.CustomizedFreeGiftDialogScreen;
import com.solsalor.sdk.promotion.inappitem.ui.FreeGiftDialogScreen;
import com.solsalor.sdk.wrapper.flow.FreemiumWrapperFlow;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * Default implementation.
 */
public class DefaultClientModuleService implements ClientModuleService {

    /**
     * Holds the module ids returned as the meta flow, in insertion order: language-select,
     * client-update, inappitem-promotion, freemium-wrapper.
     */
    private final Queue moduleQueue = new LinkedList();
    /**
     * Holds the purchase flow module ids, which get flows and screens but are kept out of the
     * queue.
     */
    private final Set purchaseFlowModules = new HashSet();
    /**
     * Maps module id to init-params provider. Only language-select, client-update and
     * inappitem-promotion have one.
     */
    private final Map initParamsProviders = new HashMap();
    /**
     * Maps module id to its single Flow instance. Every queued and purchase-flow id has an entry.
     */
    private final Map flows = new HashMap();
    /**
     * Maps module id to a map of screen id to screen instance. Freemium-wrapper has no entry, so
     * createScreen rejects any of its screens.
     */
    private final Map screensByModule = new HashMap();
    
    public DefaultClientModuleService() {
        moduleQueue.add("language-select");
        moduleQueue.add("client-update");
        moduleQueue.add("inappitem-promotion");
        moduleQueue.add("freemium-wrapper");

        //language selection module
        initParamsProviders.put("language-select", new LanguageSelectInitParamsProvider());
        flows.put("language-select", new LanguageSelectFlow());
        // Screen ids are scoped per module, so the same id, such as progressDialog, maps to
        // different classes in different modules.
        screensByModule.put("language-select", new HashMap());
        ((Map)screensByModule.get("language-select")).put("progressDialog", new ProgressDialogScreen());
        ((Map)screensByModule.get("language-select")).put("noConnection", new NoConnectionScreen());
        ((Map)screensByModule.get("language-select")).put("selector", new SelectorScreen());

        //client update module
        initParamsProviders.put("client-update", new ClientUpdateInitParamsProvider());
        flows.put("client-update", new UpdateFlow());
        screensByModule.put("client-update", new HashMap());
        ((Map)screensByModule.get("client-update")).put("mandatoryUpdate", new MandatoryUpdateScreen());
        ((Map)screensByModule.get("client-update")).put("downloadStarted", new DownloadStartedScreen());
        ((Map)screensByModule.get("client-update")).put("optionalUpdate", new OptionalUpdateScreen());

        //in-app purchase
        purchaseFlowModules.add("inappitem-promotion-purchaseflow");
        // Purchase flows get a flow and screens but no queue slot or init-params provider, so they
        // are reached only by id.
        flows.put("inappitem-promotion-purchaseflow", new PurchaseFlow());
        screensByModule.put("inappitem-promotion-purchaseflow", new HashMap());
        ((Map)screensByModule.get("inappitem-promotion-purchaseflow")).put("purchaseSuccess", new PurchaseSuccessScreen());
        ((Map)screensByModule.get("inappitem-promotion-purchaseflow")).put("progressDialog", new com.solsalor.sdk.billing.promotion.inappitem.screen.ProgressDialogScreen());
        ((Map)screensByModule.get("inappitem-promotion-purchaseflow")).put("customizedPurchaseSuccess", new CustomizedPurchaseSuccessScreen());

        //freemium wrapper
        flows.put("freemium-wrapper", new FreemiumWrapperFlow());

        //in-app promo
        initParamsProviders.put("inappitem-promotion", new InAppItemPromotionInitParamsProvider());
        // Registered after freemium-wrapper here, yet inappitem-promotion is third in the meta
        // flow, because the queue filled at the top decides that order, not these map insertions.
        flows.put("inappitem-promotion", new InAppItemPromotionFlow());
        screensByModule.put("inappitem-promotion", new HashMap());
        ((Map)screensByModule.get("inappitem-promotion")).put("freeGift", new FreeGiftDialogScreen());
        ((Map)screensByModule.get("inappitem-promotion")).put("customizedFreeGift", new CustomizedFreeGiftDialogScreen());

        //operator billing
        purchaseFlowModules.add("operator-billing-purchaseflow");
        // This module has the largest screen set. Its ids, including purchseDetails, are matched
        // as exact strings by createScreen.
        flows.put("operator-billing-purchaseflow", new OperatorPurchaseFlow());
        screensByModule.put("operator-billing-purchaseflow", new HashMap());
        ((Map)screensByModule.get("operator-billing-purchaseflow")).put("terms", new com.solsalor.sdk.billing.operator.common.ui.screen.TermsScreen());
        ((Map)screensByModule.get("operator-billing-purchaseflow")).put("progressDialog", new com.solsalor.sdk.billing.operator.common.ui.screen.ProgressDialogScreen());
        ((Map)screensByModule.get("operator-billing-purchaseflow")).put("childChallengeFailure", new com.solsalor.sdk.billing.operator.common.ui.screen.ChildChallengeFailureScreen());
        ((Map)screensByModule.get("operator-billing-purchaseflow")).put("purchseDetails", new PurchaseDetailsScreen());
        ((Map)screensByModule.get("operator-billing-purchaseflow")).put("childChallengeSuccess", new com.solsalor.sdk.billing.operator.common.ui.screen.ChildChallengeSuccessScreen());
        ((Map)screensByModule.get("operator-billing-purchaseflow")).put("childChallenge", new com.solsalor.sdk.billing.operator.common.ui.screen.ChildChallengeScreen());
        ((Map)screensByModule.get("operator-billing-purchaseflow")).put("purchaseConfirmation", new PurchaseConfirmationScreen());
    }

    /**
     * Checks the key first so an unregistered id fails with a message. The same instance comes
     * back each time: two calls with language-select give one object.
     */
    public Flow createFlow(String id) {
        if(!flows.containsKey(id)) {
            throw new IllegalArgumentException("Flow is not defined for module with id '" + id + "'!");
        }
        return (Flow)flows.get(id);
    }

    /**
     * Has no check, so an id without a provider, such as freemium-wrapper, returns null.
     */
    public InitParamsProvider createInitParamsProvider(String id) {
        return (InitParamsProvider)initParamsProviders.get(id);
    }

    /**
     * Does a two-step lookup: the module must have a screen map, then the screen id must exist in
     * it. Client-update with optionalUpdate succeeds, while freemium-wrapper with any id fails at
     * the first check.
     */
    public FlexionScreen createScreen(ScreenIdentifier si) {
        String moduleId = si.getModule();
        if(!screensByModule.containsKey(moduleId)) {
            throw new IllegalArgumentException("Screens are not defined for module with id '" + moduleId + "'!");
        }
        String screenId = si.getId();
        if(!((Map) screensByModule.get(moduleId)).containsKey(screenId)) {
            throw new IllegalArgumentException("Screen with id '" + screenId + "' does not exist!");
        }
        return (FlexionScreen)((Map) screensByModule.get(moduleId)).get(screenId);
    }

    /**
     * Returns the union of queued and purchase-flow ids in a new unordered set, six ids in total.
     */
    public Set getAllModules() {
        Set all = new HashSet(moduleQueue);
        all.addAll(purchaseFlowModules);
        return all;
    }

    /**
     * Returns the live queue itself, so polling or adding through it changes what later calls see.
     */
    public Queue getMetaFlow() {
        return moduleQueue;
    }
}
