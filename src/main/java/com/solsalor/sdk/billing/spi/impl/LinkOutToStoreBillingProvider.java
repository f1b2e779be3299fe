package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.flow.linkout.LinkOutToStorePurchaseFlowInitiatedAction;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;
import com.solsalor.shared.Error;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.shared.flow.server.ServerAction;
import com.solsalor.util.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * <p>Abstract billing service provider implementation in charge of handling link out to store purchases. 
 * The responsibility of this service provider is to handle initiate purchase flow, check for store availability 
 * (defined by a specific intent), launch the purchase flow in case store is available, try to launch a 
 * default browser with a fallback url otherwise, and at last notify the server
 * about a link out to store purchase initiated action.</p> 
 *
 */
public abstract class LinkOutToStoreBillingProvider extends DefaultBillingServiceProvider {

    private final Class<? extends ServerAction> linkOutInitActionClass;
    private final String keyProperties;
    private final String keyIntentUrl;
    private final String keyFallbackUrl;
    
    /**
     * Constructor for the service provider
     * 
     * @param linkOutInitActionClass the action typed class used to share the creation data, like the store link or 
     * the webstore fallback link, with the client. Must have a default non-args constructor
     * @param keyProperties the key used by the linkOutInitActionClass to store the properties map in the session
     * @param keyIntentUrl the key used to get and set the intent url from the properties map in the session
     * @param keyFallbackUrl the key used to get and set the fallback link from the properties map in the session
     */
    public LinkOutToStoreBillingProvider(Class<? extends ServerAction> linkOutInitActionClass, String keyProperties, String keyIntentUrl, String keyFallbackUrl) {
        this.linkOutInitActionClass = linkOutInitActionClass;
        this.keyProperties = keyProperties;
        this.keyIntentUrl = keyIntentUrl;
        this.keyFallbackUrl = keyFallbackUrl;
    }
    
    @Override
    public Intent initiatePurchaseFlow(String itemId, ItemType itemType, String developerPayload, Map<String,?> params, PurchaseFlowCallback callback) 
            throws BillingServiceProviderException {
        // The item and callback arguments are not used. Store and fallback links come from the
        // server action result in the session.
        return initiatePurchaseFlow();
    }
    
    
    private Intent initiatePurchaseFlow() throws BillingServiceProviderException {
        /* Retrieve intent and fallback urls from server */
        try {
            // The action class needs an accessible no-arg constructor. Error here is the shared
            // Flexion error type, and every failure becomes billingUnavailable.
            clientContext.getActionExecutorService().execute(linkOutInitActionClass.newInstance());
        } catch (Error e) {
            throw new BillingServiceProviderException(BillingErrorImpl.billingUnavailable());
        } catch (InstantiationException e) {
            /* action class can't be instantiated */
            throw new BillingServiceProviderException(BillingErrorImpl.billingUnavailable());
        } catch (IllegalAccessException e) {
            /* action class constructor isn't accessible */
            throw new BillingServiceProviderException(BillingErrorImpl.billingUnavailable());
        }
        
        // The executed action is expected to have stored this map in the session under
        // keyProperties.
        TranscodableHashMap properties = (TranscodableHashMap) clientContext.getSession().getAttribute(keyProperties);
        
        // Without a store intent url there is nothing to open, so billing is reported unavailable.
        if (properties == null || properties.isEmpty() || StringUtil.isBlank(properties.get(keyIntentUrl))) {
            throw new BillingServiceProviderException(BillingErrorImpl.billingUnavailable());
        }
        
        /* Prepare for user */
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The returned intent opens in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(properties.get(keyIntentUrl)));
        
        // The fallback url is needed only when no activity can handle the store intent. The store
        // url is kept whenever a handler exists.
        if (storeNotFound(intent)) {
            /* Open up the browser with a url that redirects the user to the appropriate location 
               to purchase this item */
            if (StringUtil.isBlank(properties.get(keyFallbackUrl))) {
                throw new BillingServiceProviderException(BillingErrorImpl.billingUnavailable());
            }
            intent.setData(Uri.parse(properties.get(keyFallbackUrl)));
        }
        
        /* Notify the server */
        notifyServerOnWorkerThread();
        return intent;
    }
    
    
    private boolean storeNotFound(Intent intent) {
        // MATCH_DEFAULT_ONLY limits the check to activities that could handle this implicit
        // ACTION_VIEW intent.
        List<ResolveInfo> list = clientContext.getAppContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.isEmpty();
    }
    
    /**
     * Executes the {@link LinkOutToStorePurchaseFlowInitiatedAction} on a new 
     * worker thread, ignoring any failure.
     */
    private void notifyServerOnWorkerThread() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    clientContext.getActionExecutorService().execute(new LinkOutToStorePurchaseFlowInitiatedAction());
                } catch (Error e) {
                    /* ignore server response */
                }
            }            
        };
        thread.start();
    }

    @Override
    public abstract String getProvider();
    
}
