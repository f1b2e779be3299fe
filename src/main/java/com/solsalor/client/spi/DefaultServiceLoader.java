/*
 * Resolves service implementations from a static table that maps a service type to provider names,
 * and each provider to a factory class name. Loading creates the factory by reflection through its
 * no-argument constructor and returns whatever its create method builds. The table is filled once,
 * in the static initializer.
 */
package com.solsalor.client.spi;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DefaultServiceLoader implements ServiceLoader {

    /**
     * Maps service type to an inner map of provider name to factory class name. Billing gets
     * several providers, added across the block, and analytics gets one.
     */
    private static final Map providersByType = new HashMap();
    static {
        providersByType.put("billing", new HashMap());
        ((Map)providersByType.get("billing")).put("operator", "com.solsalor.sdk.billing.operator.OperatorBillingServiceFactory");

        providersByType.put("analytics", new HashMap());
        ((Map)providersByType.get("analytics")).put("flurry", "com.solsalor.sdk.analytics.flurry.FlurryAnalyticServiceFactory");

        //in-app
        ((Map)providersByType.get("billing")).put("promotion", "com.solsalor.sdk.billing.promotion.inappitem.PromotionBillingServiceFactory");

        ((Map) providersByType.get("billing")).put("fortumo", "com.solsalor.sdk.billing.fortumo.FortumoBillingServiceFactory");

        ((Map) providersByType.get("billing")).put("paypal", "com.solsalor.sdk.billing.paypal.PayPalBillingServiceFactory");
    }

    private Service createService(String factoryClass) throws ServiceLoadingException {
        try {
            // Any Exception becomes a ServiceLoadingException naming only the factory class.
            // Causes include a missing class, a failed instantiation, a class that is not a
            // ServiceFactory, or create throwing.
            return ((ServiceFactory)Class.forName(factoryClass).newInstance()).create();
        } catch(Exception ex) {
            throw new ServiceLoadingException("Could not create service via factory: '" + factoryClass + "'");
        }
    }

    /**
     * Builds a fresh outer map on each call, but its values are the inner maps' live key sets.
     * They list provider names without factory classes.
     */
    public Map getAllProviders() {
        Map all = new HashMap();
        for(Iterator it = providersByType.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            all.put(entry.getKey(), ((Map)entry.getValue()).keySet());
        }
        return all;
    }

    /**
     * An unknown type yields the shared empty set rather than an exception, unlike load and
     * loadAll.
     */
    public Set getProviders(String serviceType) {
        Map providers = (Map) providersByType.get(serviceType);
        if(providers == null) {
            return Collections.EMPTY_SET;
        } else {
            return providers.keySet();
        }
    }

    public Service load(String serviceType, String provider) throws ServiceLoadingException {
        Map providers = (Map) providersByType.get(serviceType);
        if(providers == null) {
            throw new ServiceLoadingException("No providers found for type: '" + serviceType + "'");
        }
        // Type and provider are checked separately so the message tells which lookup missed. For
        // example, billing with an unregistered provider name fails here.
        String matchingClass = (String) providers.get(provider);
        if(matchingClass == null) {
            throw new ServiceLoadingException("No factory class name found for provider: '" + provider + "'");
        } else {
            return createService(matchingClass);
        }
    }

    public Set loadAll(String serviceType) throws ServiceLoadingException {
        Map providers = (Map) providersByType.get(serviceType);
        if(providers == null) {
            throw new ServiceLoadingException("No providers found for type: '" + serviceType + "'");
        }
        Set all = new HashSet();
        // Creates one service per registered factory. A single failing factory aborts the whole
        // call with no partial result, and set membership relies on the services' own equality.
        for(Iterator it = providers.values().iterator(); it.hasNext();) {
            String factoryClass = (String) it.next();
            all.add(createService(factoryClass));
        }
        return all;
    }
}
