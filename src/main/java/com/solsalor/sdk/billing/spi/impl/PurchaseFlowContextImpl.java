/*
 * Holds the state of one purchase flow and doubles as the callback handed out for it. Item,
 * ticket, payload, skin and activity fields are set as the flow proceeds and are read and written
 * under the instance lock. The first call to onSuccess, onPending, onUserCanceled or onError ends
 * the flow, finishing the stored activity, and is forwarded to the wrapped callback. Any later
 * outcome is only logged, so the caller hears at most one result.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.util.Log;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;
import com.solsalor.sdk.billing.spi.PurchaseFlowContext;
import com.solsalor.shared.sunshine.ui.Skin;

import java.util.HashMap;
import java.util.Map;

class PurchaseFlowContextImpl implements PurchaseFlowContext, PurchaseFlowCallback {
    /**
     * Handed out as the live map by getPluginParameters, so callers change it in place; the lock
     * only covers fetching the reference.
     */
    private final Map<String, Object> pluginParameters = new HashMap<String, Object>();

    private Activity activity;

    private Integer purchaseTicketId;
    private String itemId;
    private ItemType itemType;
    private String developerPayload;
    private Integer internalItemId;
    private Integer subscriptionChoiceId;
    private Skin skin;

    private final PurchaseFlowCallback callback;

    /**
     * True from construction until endFlow runs; it gates every outcome method and tells the
     * manager whether a purchase is underway.
     */
    private boolean isFlowActive;

    PurchaseFlowContextImpl(PurchaseFlowCallback callback) {
        this.callback = callback;
        this.isFlowActive = true;
    }

    @Override
    public synchronized Activity getActivity() {
        return activity;
    }
    
    /**
     * Stores the activity and passes it on to the callback if the callback is 
     * {@link ActivityAware}; otherwise only logs it.
     */
    @Override
    public synchronized void setActvity(Activity activity) {
        this.activity = activity;
        if (callback instanceof ActivityAware) {
            ((ActivityAware) callback).setActivity(activity);
        } else {
            Log.i(getClass().getName(), "Callback has not activity aware");
        }
    }
    
    @Override
    public PurchaseFlowCallback getCallback() {
        // Returns this rather than the wrapped callback, so every outcome passes through the
        // single-result check below.
        return this;
    }

    @Override
    public synchronized Integer getPurchaseTicketId() {
        return purchaseTicketId;
    }

    @Override
    public synchronized void setPurchaseTicketId(Integer purchaseTicketId) {
        this.purchaseTicketId = purchaseTicketId;
    }

    @Override
    public synchronized String getItemId() {
        return itemId;
    }

    @Override
    public synchronized void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public synchronized ItemType getItemType() {
        return itemType;
    }

    @Override
    public synchronized void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    @Override
    public synchronized String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public synchronized void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    @Override
    public synchronized Integer getInternalItemId() {
        return internalItemId;
    }

    @Override
    public synchronized void setInternalItemId(Integer internalItemId) {
        this.internalItemId = internalItemId;
    }
    
    @Override
    public synchronized Integer getSubscriptionChoiceId() {
        return subscriptionChoiceId;
    }

    @Override
    public synchronized void setSubscriptionChoiceId(Integer subscriptionChoiceId) {
        this.subscriptionChoiceId = subscriptionChoiceId;
    }    

    @Override
    public synchronized Skin getSkin() {
        return skin;
    }

    @Override
    public synchronized void setSkin(Skin skin) {
        this.skin = skin;
    }

    @Override
    public synchronized Map<String, Object> getPluginParameters() {
        return pluginParameters;
    }

    @Override
    public synchronized void onSuccess(Purchase purchase) {
        if (isFlowActive) {
            // The flow is ended before the client callback runs. An outcome raised from inside
            // that callback on the same thread re-enters the lock, sees the flow inactive and is
            // ignored.
            endFlow();
            callback.onSuccess(purchase);
        } else {
            Log.w(getClass().getName(), "Ignoring PurchaseFlowCallback.onSuccess(" + purchase + ") as purchase flow has ended!");
        }
    }

    @Override
    public synchronized void onPending(Purchase purchase) {
        if (isFlowActive) {
            endFlow();
            callback.onPending(purchase);
        } else {
            Log.w(getClass().getName(), "Ignoring PurchaseFlowCallback.onPending(" + purchase + ") as purchase flow has ended!");
        }
    }

    @Override
    public synchronized void onUserCanceled() {
        if (isFlowActive) {
            endFlow();
            callback.onUserCanceled();
        } else {
            Log.w(getClass().getName(), "Ignoring PurchaseFlowCallback.onUserCanceled() as purchase flow has ended!");
        }
    }

    @Override
    public synchronized void onError(BillingError error) {
        if (isFlowActive) {
            endFlow();
            callback.onError(error);
        } else {
            Log.w(getClass().getName(), "Ignoring PurchaseFlowCallback.onError(" + error + ") as purchase flow has ended!");
        }
    }

    synchronized boolean isFlowActive() {
        return isFlowActive;
    }

    /**
     * Also called by PurchaseFlowContextManager.endPurchase; there the flow ends without any
     * outcome reaching the wrapped callback, and later outcomes are logged and dropped.
     */
    synchronized void endFlow() {
        if (activity != null) {
            // The activity reference is kept after finish(), so getActivity still returns it once
            // the flow has ended.
            activity.finish();
        }
        isFlowActive = false;
    }
}
